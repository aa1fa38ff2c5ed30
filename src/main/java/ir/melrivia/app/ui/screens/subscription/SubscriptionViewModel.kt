package ir.melrivia.app.ui.screens.subscription

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.AuthRepository
import repository.PaymentRepository
import repository.ProfileRepository
import util.Result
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
     * Store support and name are read when the state is created, so the UI knows which payment
     * path to offer before any request completes.
     */
    private val _uiState = MutableStateFlow(
        SubscriptionUiState(
            storeBillingSupported = storeBillingService.isSupported(),
            storeName = storeBillingService.getStoreName()
        )
    )
    val uiState = _uiState.asStateFlow()

    init {
        // loadPlans puts the saved user into state, which loadProfile, loadTransactions and every
        // payment call depend on. Nothing loads when no user is saved.
        loadPlans()
        if (storeBillingService.isSupported()) {
            storeBillingService.startConnection()
        }
    }


    private fun loadProfile() {
        val user = _uiState.value.user ?: return
        viewModelScope.launch {
            val result = profileRepository.getProfile(user.id)
            if (result is Result.Success) {
                result.value?.let { updatedUser ->
                    userPreferences.saveUser(updatedUser)
                    _uiState.value = _uiState.value.copy(user = updatedUser)
                }
            }
        }
    }

    fun applyDiscountCode(planName: String) {
        // A blank code makes no request. A success with no value sets the percent to 0.
        val code = _uiState.value.discountCode.trim()
        if (code.isBlank()) return
        viewModelScope.launch {
            when (val res = paymentRepository.applyDiscount(code, planName)) {
                is Result.Success -> {
                    _uiState.value = _uiState.value.copy(discountPercent = res.value ?: 0)
                }
                is Result.Failure -> {
                    _uiState.value = _uiState.value.copy(errorMessage = res.message)
                }
                else -> {}
            }
        }
    }

    fun clearDiscountCode() {
        // This also dismisses the invoice and resets isRequestingPayment, so it serves as the full
        // cancel of the invoice sheet.
        _uiState.value = _uiState.value.copy(
            selectedPlanForInvoice = null,
            discountCode = "",
            discountPercent = 0,
            isRequestingPayment = false
        )
    }

    /**
     * Transactions are reloaded after the payment page closes so that a completed or failed
     * payment shows up in the list.
     */
    fun onPaymentDismissed() {
        _uiState.value = _uiState.value.copy(paymentUrl = null, paymentSuccess = false)
        loadTransactions()
    }

    fun onRefresh() {
        _uiState.value = _uiState.value.copy(paymentSuccess = true, paymentUrl = null)
        loadProfile()
        loadPlans()
        loadTransactions()
    }

    fun loadPlans() {
        val user = authRepository.savedUser ?: return
        _uiState.value = _uiState.value.copy(isLoading = true, user = user)
        viewModelScope.launch {
            when (val result = paymentRepository.getPlans()) {
                is Result.Success -> {
                    _uiState.value = _uiState.value.copy(plansConfig = result.value, isLoading = false)
                }
                is Result.Failure -> {
                    // Fallback seed config if API fails
                    val fallbackConfig = SubscriptionConfig(
                        serviceActive = true,
                        bronze = PlanDetail(
                            id = "bronze",
                            name = "پلن برنزی",
                            description = "مناسب برای کانال‌های شخصی و تازه تاسیس",
                            price = 250000L,
                            maxChannels = 3,
                            validityDays = 30,
                            features = listOf("اتصال تا ۳ کانال و پیام‌رسان", "ارسال همزمان به تمام پلتفرم‌ها", "دستیار هوش مصنوعی پایه", "پشتیبانی تیکتی")
                        ),
                        silver = PlanDetail(
                            id = "silver",
                            name = "پلن نقره‌ای",
                            description = "محبوب‌ترین پلن برای مدیران حرفه‌ای کانال",
                            price = 490000L,
                            maxChannels = 10,
                            validityDays = 30,
                            features = listOf("اتصال تا ۱۰ کانال و گروه", "زمان‌بندی نامحدود پست‌ها", "هوش مصنوعی پیشرفته و بازنویسی", "پشتیبانی اولویت‌دار", "بدون درج تبلیغات"),
                            isBestValue = true
                        ),
                        gold = PlanDetail(
                            id = "gold",
                            name = "پلن طلایی VIP",
                            description = "برای سازمان‌ها، خبرگزاری‌ها و شبکه‌های بزرگ",
                            price = 890000L,
                            maxChannels = 50,
                            validityDays = 30,
                            features = listOf("اتصال تا ۵۰ کانال همزمان", "ارسال خودکار از RSS و منابع", "دستیار هوش مصنوعی نامحدود", "پشتیبانی VIP تلفنی و چت آنلاین", "گزارش‌های تحلیلی پیشرفته")
                        ),
                        defaultDiscountPercent = 15,
                        maxDiscountPercent = 30
                    )
                    _uiState.value = _uiState.value.copy(
                        plansConfig = fallbackConfig,
                        isLoading = false,
                        errorMessage = null
                    )
                }
                else -> {
                    // Other result types only end loading and keep any previous plans.
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }
            }
        }
        // Runs right after the synchronous state update above, so the user id is already present,
        // and it fetches in parallel with the plans request.
        loadTransactions()
    }

    fun loadTransactions() {
        val userId = _uiState.value.user?.id ?: return
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            when (val result = paymentRepository.getTransactions(userId)) {
                is Result.Success -> {
                    _uiState.value = _uiState.value.copy(isLoading = false, transactions = result.value ?: emptyList())
                }
                is Result.Failure -> {
                    _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = result.message)
                }
                else -> {}
            }
        }
    }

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
        // The discount is cleared because it was validated against the previously selected plan
        // name.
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
        val user = _uiState.value.user ?: return
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            when (val result = paymentRepository.quickActivateSubscription(user.id)) {
                is Result.Success -> {
                    // isLoading is left true here and is cleared when the plans reload finishes.
                    loadProfile()
                    loadPlans()
                }
                is Result.Failure -> {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }
                else -> {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }
            }
        }
    }

    fun startPayment(planName: String) {
        val user = _uiState.value.user ?: return
        val duration = _uiState.value.selectedDuration
        // A blank or whitespace-only code is sent as null rather than as an empty string.
        val discount = _uiState.value.discountCode.trim().takeIf { it.isNotBlank() }
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isRequestingPayment = true, errorMessage = null)
            when (val result = paymentRepository.requestPayment(userId = user.id, planId = planName, duration = duration, discountCode = discount)) {
                is Result.Success -> {
                    _uiState.value = _uiState.value.copy(
                        isRequestingPayment = false,
                        paymentUrl = result.value?.second,
                        selectedPlanForInvoice = null
                    )
                }
                is Result.Failure -> {
                    _uiState.value = _uiState.value.copy(isRequestingPayment = false, errorMessage = result.message)
                }
                else -> {
                    _uiState.value = _uiState.value.copy(isRequestingPayment = false)
                }
            }
        }
    }

    fun startIabPurchase(activity: Activity?, planName: String) {
        val user = _uiState.value.user ?: return
        // Duration and discount are read once, before any suspension, so the initiate and verify
        // calls send the same values even if the user edits the form during the store flow.
        val duration = _uiState.value.selectedDuration
        val discount = _uiState.value.discountCode.trim().takeIf { it.isNotBlank() }

        // Without store billing or an Activity to host it, the web payment path is used instead.
        // The early return keeps the two flows from both toggling isRequestingPayment.
        if (!storeBillingService.isSupported() || activity == null) {
            startPayment(planName)
            return
        }

        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isRequestingPayment = true, errorMessage = null)

            when (val initResult = paymentRepository.initiateIabPayment(
                userId = user.id,
                planId = planName,
                duration = duration,
                store = storeBillingService.getStoreName(),
                discountCode = discount
            )) {
                is Result.Success -> {
                    val dto = initResult.value
                    // The server may return no SKU; one is then built from the plan name and
                    // duration. Gold is tested before silver, and anything else maps to bronze.
                    // For example, "Silver Plan" with "90d" gives "cy_silver_3m", and an
                    // unrecognised duration falls back to "1m".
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

                    storeBillingService.purchase(
                        activity = activity,
                        sku = sku,
                        dynamicToken = dto?.dynamicPriceToken,
                        keyId = dto?.planKey
                    ) { billingResult ->
                        when (billingResult) {
                            is BillingResult.Success -> {
                                // The billing callback is not a suspend context, so verification
                                // runs in its own coroutine. It is cancelled with the ViewModel if
                                // the screen is cleared first.
                                viewModelScope.launch {
                                    // The store's SKU, token and order id are sent together with
                                    // the plan, duration and discount used to initiate, so the
                                    // server can match the purchase to the request.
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
                                    if (verifyRes is Result.Success) {
                                        _uiState.value = _uiState.value.copy(
                                            isRequestingPayment = false,
                                            paymentSuccess = true,
                                            selectedPlanForInvoice = null
                                        )
                                        loadProfile()
                                        loadTransactions()
                                    } else if (verifyRes is Result.Failure) {
                                        _uiState.value = _uiState.value.copy(
                                            isRequestingPayment = false,
                                            errorMessage = verifyRes.message ?: "خطا در ثبت نهایی اشتراک"
                                        )
                                    } else {
                                        _uiState.value = _uiState.value.copy(isRequestingPayment = false)
                                    }
                                }
                            }
                            is BillingResult.Failure -> {
                                _uiState.value = _uiState.value.copy(
                                    isRequestingPayment = false,
                                    errorMessage = billingResult.message
                                )
                            }
                            is BillingResult.Cancelled -> {
                                // Cancelling only ends the spinner and sets no error.
                                _uiState.value = _uiState.value.copy(isRequestingPayment = false)
                            }
                        }
                    }
                }
                is Result.Failure -> {
                    _uiState.value = _uiState.value.copy(isRequestingPayment = false, errorMessage = initResult.message)
                }
                else -> {
                    _uiState.value = _uiState.value.copy(isRequestingPayment = false)
                }
            }
        }
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(paymentSuccess = null)
    }

    override fun onCleared() {
        super.onCleared()
        // Mirrors the check in init, so only a connection that was started is stopped.
        if (storeBillingService.isSupported()) {
            storeBillingService.stopConnection()
        }
    }
}
