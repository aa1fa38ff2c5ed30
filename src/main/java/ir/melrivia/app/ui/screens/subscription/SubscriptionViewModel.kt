/*
 * Backs the subscription screen by keeping one SubscriptionUiState in a StateFlow, which every
 * method replaces through copy, and filling it with the saved user, plan config, profile and
 * transaction list. Purchases take one of two paths. startPayment asks the payment repository for
 * a web payment URL. startIabPurchase first initiates a store purchase on the server, runs it
 * through StoreBillingService, and then has the server verify the result. Duration and discount
 * entered by the user are read at the moment a payment starts. The store billing connection is
 * opened in init and closed in onCleared, both only when store billing is supported.
 */
package ir.melrivia.app.ui.screens.subscription

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import domain.AuthRepository
import domain.PaymentRepository
import domain.ProfileRepository
import app.util.Result2
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.domain.model.PlanDetail
import ir.melrivia.app.domain.model.SubscriptionConfig
import ir.melrivia.app.payment.BillingResult
import ir.melrivia.app.payment.StoreBillingService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val paymentRepository: PaymentRepository,
    private val profileRepository: ProfileRepository,
    private val userPreferences: UserPreferences,
    val storeBillingService: StoreBillingService
) : ViewModel() {

    /**
     * isSupported and getStoreName are read once here, so these two state fields reflect the store
     * at construction time; later checks in this class ask the service again.
     */
    private val _uiState = MutableStateFlow(
        SubscriptionUiState(
            storeBillingSupported = storeBillingService.isSupported(),
            storeName = storeBillingService.getStoreName()
        )
    )
    val uiState = _uiState.asStateFlow()

    init {
        // loadPlans must run before loadProfile: it copies the saved user into state
        // synchronously, and loadProfile returns at once while user is still null.
        loadPlans()
        loadProfile()
        if (storeBillingService.isSupported()) {
            storeBillingService.startConnection()
        }
    }


    private fun loadProfile() {
        // Without a user in state nothing is fetched; a loaded user is saved to preferences as
        // well as placed in state.
        val user = _uiState.value.user ?: return
        viewModelScope.launch {
            // The plan on this screen must be the server's current one, not the 45-second cached copy.
            val result = profileRepository.getProfile(user.id, forceRefresh = true)
            if (result is Result2.Success) {
                result.value?.let { updatedUser ->
                    userPreferences.saveUser(updatedUser)
                    _uiState.value = _uiState.value.copy(user = updatedUser)
                }
            }
        }
    }

    /**
     * Sends the trimmed code with the plan name, and a blank code sends nothing. On success the
     * returned percent replaces discountPercent, with a null value becoming 0; on failure only
     * errorMessage changes, so an earlier percent stays.
     */
    fun applyDiscountCode(planName: String) {
        val code = _uiState.value.discountCode.trim()
        if (code.isBlank()) return
        viewModelScope.launch {
            when (val res = paymentRepository.applyDiscount(code, planName)) {
                is Result2.Success -> {
                    _uiState.value = _uiState.value.copy(discountPercent = res.value ?: 0)
                }
                is Result2.Failure -> {
                    _uiState.value = _uiState.value.copy(errorMessage = res.message)
                }
                else -> {}
            }
        }
    }

    fun clearDiscountCode() {
        // This also dismisses the invoice and resets isPaymentRequesting, so it serves as the full
        // cancel of the invoice sheet.
        _uiState.value = _uiState.value.copy(
            selectedPlanForInvoice = null,
            discountCode = "",
            discountPercent = 0,
            isPaymentRequesting = false
        )
    }

    /**
     * Clears the URL so the payment view closes and marks paymentSuccess false, then reloads
     * transactions so the list reflects whatever happened while that view was open.
     */
    fun onPaymentDismissed() {
        _uiState.value = _uiState.value.copy(paymentUrl = null, paymentSuccess = false)
        loadTransactions()
    }

    /**
     * Treats a refresh as a finished payment: paymentSuccess becomes true and the URL is cleared
     * before profile, plans and transactions are fetched again.
     */
    fun onRefresh() {
        _uiState.value = _uiState.value.copy(paymentSuccess = true, paymentUrl = null)
        loadProfile()
        loadPlans()
        loadTransactions()
    }

    fun loadPlans() {
        // Without a saved user nothing loads and isLoading keeps its value. The user is put into
        // state before the launch, so the loadTransactions call at the end of this method already
        // sees its id.
        val user = authRepository.getSavedUser() ?: return
        _uiState.value = _uiState.value.copy(isLoading = true, user = user)
        viewModelScope.launch {
            when (val result = paymentRepository.getPlans()) {
                is Result2.Success -> {
                    _uiState.value = _uiState.value.copy(config = result.value, isLoading = false)
                }
                is Result2.Failure -> {
                    // Fallback seed config if API fails
                    val fallbackConfig = SubscriptionConfig(
                        paymentGatewayEnabled = true,
                        bronze = PlanDetail(
                            key = "bronze",
                            name = "پلن برنزی",
                            description = "مناسب برای کانال‌های شخصی و تازه تاسیس",
                            price = 250000L,
                            limit = 3,
                            days = 30,
                            features = listOf("اتصال تا ۳ کانال و پیام‌رسان", "ارسال همزمان به تمام پلتفرم‌ها", "دستیار هوش مصنوعی پایه", "پشتیبانی تیکتی")
                        ),
                        silver = PlanDetail(
                            key = "silver",
                            name = "پلن نقره‌ای",
                            description = "محبوب‌ترین پلن برای مدیران حرفه‌ای کانال",
                            price = 490000L,
                            limit = 10,
                            days = 30,
                            features = listOf("اتصال تا ۱۰ کانال و گروه", "زمان‌بندی نامحدود پست‌ها", "هوش مصنوعی پیشرفته و بازنویسی", "پشتیبانی اولویت‌دار", "بدون درج تبلیغات"),
                            isFeatured = true
                        ),
                        gold = PlanDetail(
                            key = "gold",
                            name = "پلن طلایی VIP",
                            description = "برای سازمان‌ها، خبرگزاری‌ها و شبکه‌های بزرگ",
                            price = 890000L,
                            limit = 50,
                            days = 30,
                            features = listOf("اتصال تا ۵۰ کانال همزمان", "ارسال خودکار از RSS و منابع", "دستیار هوش مصنوعی نامحدود", "پشتیبانی VIP تلفنی و چت آنلاین", "گزارش‌های تحلیلی پیشرفته")
                        ),
                        threeMonthDiscountPercent = 15,
                        yearlyDiscountPercent = 30
                    )
                    // When the server fails, the built-in config is shown instead, and
                    // errorMessage is set to null, which also clears any earlier error.
                    _uiState.value = _uiState.value.copy(
                        config = fallbackConfig,
                        isLoading = false,
                        errorMessage = null
                    )
                }
                else -> {
                    // Any other Result2 case keeps the previous config and only ends loading.
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }
            }
        }
        loadTransactions()
    }

    fun loadTransactions() {
        // Needs the user id in state. Each call sets isLoading, the same flag loadPlans uses, and
        // a null list from the server becomes an empty one.
        val userId = _uiState.value.user?.id ?: return
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            when (val result = paymentRepository.getTransactions(userId)) {
                is Result2.Success -> {
                    _uiState.value = _uiState.value.copy(isLoading = false, transactions = result.value ?: emptyList())
                }
                is Result2.Failure -> {
                    _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = result.message)
                }
                else -> {}
            }
        }
    }

    /**
     * The duration string is stored as given; both payment paths pass it on, and the store path
     * maps only a few known spellings to a SKU period.
     */
    fun setDuration(duration: String) {
        _uiState.value = _uiState.value.copy(selectedDuration = duration)
    }

    fun setDiscountCode(code: String) {
        _uiState.value = _uiState.value.copy(discountCode = code)
    }

    /**
     * Selects a plan and resets the discount and error state.
     */
    fun selectPlan(plan: PlanDetail) {
        _uiState.value = _uiState.value.copy(
            selectedPlanForInvoice = plan,
            discountCode = "",
            discountPercent = 0,
            errorMessage = null
        )
    }

    /**
     * Requests a quick activation of the user's subscription, then reloads the profile and plans.
     */
    fun activateSubscription() {
        // On success isLoading is not cleared here; the follow-up loadPlans call sets it again and
        // its own request clears it.
        val user = _uiState.value.user ?: return
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            when (val result = paymentRepository.quickActivateSubscription(user.id)) {
                is Result2.Success -> {
                    loadProfile()
                    loadPlans()
                }
                is Result2.Failure -> {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }
                else -> {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }
            }
        }
    }

    /**
     * User, duration and discount are read before launching, so edits made while the request runs
     * don't reach it, and a blank code is sent as null. On success the second element of the
     * returned value becomes paymentUrl and the invoice closes; a null value leaves paymentUrl
     * null.
     */
    fun startPayment(planName: String) {
        val user = _uiState.value.user ?: return
        val duration = _uiState.value.selectedDuration
        val discount = _uiState.value.discountCode.trim().takeIf { it.isNotBlank() }
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isPaymentRequesting = true, errorMessage = null)
            when (val result = paymentRepository.requestPayment(userId = user.id, planId = planName, duration = duration, discountCode = discount)) {
                is Result2.Success -> {
                    _uiState.value = _uiState.value.copy(
                        isPaymentRequesting = false,
                        paymentUrl = result.value?.second,
                        selectedPlanForInvoice = null
                    )
                }
                is Result2.Failure -> {
                    _uiState.value = _uiState.value.copy(isPaymentRequesting = false, errorMessage = result.message)
                }
                else -> {
                    _uiState.value = _uiState.value.copy(isPaymentRequesting = false)
                }
            }
        }
    }

    fun startIabPurchase(activity: Activity?, planName: String) {
        val user = _uiState.value.user ?: return
        val duration = _uiState.value.selectedDuration
        val discount = _uiState.value.discountCode.trim().takeIf { it.isNotBlank() }

        // Without store billing or an Activity to host it, the web payment path is used instead.
        // The early return keeps the two flows from both toggling isPaymentRequesting.
        if (!storeBillingService.isSupported() || activity == null) {
            startPayment(planName)
            return
        }

        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isPaymentRequesting = true, errorMessage = null)

            // The server is asked first; its reply may carry a SKU, a dynamic price token and a
            // plan key for the store purchase.
            when (val initResult = paymentRepository.initiateIabPayment(
                userId = user.id,
                planId = planName,
                duration = duration,
                store = storeBillingService.getStoreName(),
                discountCode = discount
            )) {
                is Result2.Success -> {
                    val dto = initResult.value
                    // When the server gives no SKU, one is built from the plan name and duration.
                    // Gold is checked before silver, anything else is bronze, and durations
                    // outside the listed spellings count as one month. For example "Gold" with
                    // "90d" gives cy_gold_3m, and "Basic" with "6m" gives cy_bronze_1m.
                    val sku = dto?.sku ?: run {
                        val id = when {
                            planName.contains("gold", ignoreCase = true) || planName.contains("طلا") -> "gold"
                            planName.contains("silver", ignoreCase = true) || planName.contains("نقره") -> "silver"
                            else -> "bronze"
                        }
                        val periodKey = when (duration) {
                            "1y", "365d", "1year" -> "1y"
                            "3m", "90d", "3month" -> "3m"
                            else -> "1m"
                        }
                        "cy_${id}_${periodKey}"
                    }

                    // isPaymentRequesting stays true until this callback reports a result; every
                    // branch clears it, the success branch only after the server verification
                    // finishes.
                    storeBillingService.purchase(
                        activity = activity,
                        sku = sku,
                        dynamicToken = dto?.dynamicPriceToken,
                        keyId = dto?.planKey
                    ) { billingResult ->
                        when (billingResult) {
                            is BillingResult.Success -> {
                                // Verification runs in a new viewModelScope coroutine, cancelled
                                // if the ViewModel is cleared. It sends the store's SKU, token and
                                // order id with the plan, duration and discount captured when the
                                // purchase began.
                                viewModelScope.launch {
                                    val verifyRes = paymentRepository.verifyIabPayment(
                                        userId = user.id,
                                        store = storeBillingService.getStoreName(),
                                        sku = billingResult.sku,
                                        purchaseToken = billingResult.purchaseToken,
                                        orderId = billingResult.orderId,
                                        planId = planName,
                                        duration = duration,
                                        discountCode = discount
                                    )
                                    if (verifyRes is Result2.Success) {
                                        _uiState.value = _uiState.value.copy(
                                            isPaymentRequesting = false,
                                            paymentSuccess = true,
                                            selectedPlanForInvoice = null
                                        )
                                        // Profile and transactions are reloaded so the new plan
                                        // and payment appear; plans are not reloaded here.
                                        loadProfile()
                                        loadTransactions()
                                    } else if (verifyRes is Result2.Failure) {
                                        // A null failure message falls back to a fixed localized
                                        // text.
                                        _uiState.value = _uiState.value.copy(
                                            isPaymentRequesting = false,
                                            errorMessage = verifyRes.message ?: "خطا در ثبت نهایی اشتراک"
                                        )
                                    } else {
                                        _uiState.value = _uiState.value.copy(isPaymentRequesting = false)
                                    }
                                }
                            }
                            is BillingResult.Failure -> {
                                _uiState.value = _uiState.value.copy(
                                    isPaymentRequesting = false,
                                    errorMessage = billingResult.message
                                )
                            }
                            is BillingResult.Cancelled -> {
                                // A cancelled purchase only ends the request state, with no error
                                // shown.
                                _uiState.value = _uiState.value.copy(isPaymentRequesting = false)
                            }
                        }
                    }
                }
                is Result2.Failure -> {
                    _uiState.value = _uiState.value.copy(isPaymentRequesting = false, errorMessage = initResult.message)
                }
                else -> {
                    _uiState.value = _uiState.value.copy(isPaymentRequesting = false)
                }
            }
        }
    }

    fun resetPaymentState() {
        // paymentSuccess has three states: null after this reset, false after dismissal, and true
        // after a refresh or a verified purchase.
        _uiState.value = _uiState.value.copy(paymentSuccess = null)
    }

    /**
     * Closes the store connection opened in init, under the same isSupported check, so an
     * unsupported store is never stopped.
     */
    override fun onCleared() {
        super.onCleared()
        if (storeBillingService.isSupported()) {
            storeBillingService.stopConnection()
        }
    }
}
