/*
 * Drives a two-step phone-and-code sign-in. Input callbacks clean the text into the shared
 * AuthUiState flow. requestOtp checks the phone and asks the repository for a code, and verifyOtp
 * sends the phone, the code and an optional referral to get a User. Both network calls run in
 * viewModelScope, set isLoading while waiting and clear it in every result branch. A successful
 * send moves to step 2 and starts a 60-second countdown held in timerJob, and reset cancels that
 * countdown and returns to step 1 while keeping phone and referral.
 */
package ir.melrivia.app.ui.screens.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.melrivia.app.domain.model.User
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import domain.AuthRepository
import app.util.Result2

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Every update copies the current value, so fields a callback does not touch keep their
     * values.
     */
    private val _state = MutableStateFlow(AuthUiState())
    val state: StateFlow<AuthUiState> = _state.asStateFlow()

    /**
     * Holds the running countdown so that a new send or reset can cancel it; it is null before the
     * first send.
     */
    private var timerJob: Job? = null

    /**
     * Normalizes an Iranian mobile number into standard local format:
     * 0912... format.
     */
    private fun normalizePhone(phone: String): String {
        // Digits are converted before filtering, because isDigit also accepts Persian and Arabic
        // digits and would keep them unconverted; '+' is kept for the country-code check below.
        val clean = phone.toEnglishDigits()
            .filter { it.isDigit() || it == '+' }

        // Examples: "+98 912 345 6789" cleans to "+989123456789" and becomes "09123456789";
        // "989123456789" (12 chars) drops "98" and gains a 0; "9123456789" (10 chars) gains a
        // leading 0; anything else passes through unchanged.
        var normalized = when {
            clean.startsWith("+98") -> "0" + clean.substring(3)
            clean.startsWith("98") && clean.length >= 12 -> "0" + clean.substring(2)
            clean.startsWith("9") && clean.length == 10 -> "0$clean"
            else -> clean
        }

        // Keep maximum length to 11 if it starts with 09
        if (normalized.startsWith("09") && normalized.length > 11) {
            // Drops extra trailing digits, so a 12-digit value starting with 09 keeps its first
            // 11.
            normalized = normalized.take(11)
        }
        return normalized
    }

    private fun String.toEnglishDigits(): String {
        val persian = charArrayOf('۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹')
        val arabic = charArrayOf('٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩')
        var res = this.trim()
        for (i in 0..9) {
            res = res.replace(persian[i], ('0'.code + i).toChar())
            res = res.replace(arabic[i], ('0'.code + i).toChar())
        }
        return res
    }

    private fun startCountdown(seconds: Int) {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            // Emits seconds down to 0, so 60 gives 61 updates about a second apart, with no wait
            // after 0.
            for (i in seconds downTo 0) {
                _state.value = _state.value.copy(countdownSeconds = i)
                if (i > 0) delay(1000)
            }
        }
    }

    fun reset() {
        // Cancelling first stops the timer from overwriting countdownSeconds after this sets it to
        // 0.
        timerJob?.cancel()
        _state.value = _state.value.copy(
            step = 1,
            otpCode = "",
            errorMessage = null,
            infoMessage = null,
            countdownSeconds = 0
        )
    }

    fun onPhoneChanged(phone: String) {
        val normalized = normalizePhone(phone)
        _state.value = _state.value.copy(
            phone = normalized,
            errorMessage = null
        )
    }

    fun onOtpChanged(code: String) {
        // Automatically sanitize OTP code inputs
        val clean = code.toEnglishDigits().filter { it.isDigit() }
        _state.value = _state.value.copy(
            otpCode = clean,
            errorMessage = null
        )
    }

    fun onReferralChanged(code: String) {
        // Only surrounding whitespace is removed here; verifyOtp later turns an empty referral
        // into null.
        _state.value = _state.value.copy(
            referralCode = code.trim(),
            errorMessage = null
        )
    }

    fun requestOtp() {
        val normalizedPhone = normalizePhone(_state.value.phone)
        // The check runs before launching, so an invalid number never reaches the repository or
        // sets isLoading.
        if (normalizedPhone.length != 11 || !normalizedPhone.startsWith("09")) {
            _state.value = _state.value.copy(
                errorMessage = "لطفاً شماره موبایل معتبر ۱۱ رقمی (مانند 09123456789) وارد کنید."
            )
            return
        }

        viewModelScope.launch {
            // Stores the normalized number so that the UI and verifyOtp use the same value that
            // was sent.
            _state.value = _state.value.copy(
                phone = normalizedPhone,
                isLoading = true,
                errorMessage = null
            )

            // A Result2 that is neither Success nor Failure only clears the loading flag.
            when (val r = authRepository.requestOtp(normalizedPhone)) {
                is Result2.Success -> {
                    _state.value = _state.value.copy(
                        step = 2,
                        isLoading = false,
                        infoMessage = r.message ?: "کد تایید با موفقیت ارسال شد.",
                        errorMessage = null
                    )
                    // The countdown starts only after a successful send; a failure leaves the step
                    // and the timer as they were.
                    startCountdown(60)
                }
                is Result2.Failure -> {
                    _state.value = _state.value.copy(
                        isLoading = false,
                        errorMessage = r.message ?: "خطا در درخواست کد تایید."
                    )
                }
                else -> _state.value = _state.value.copy(isLoading = false)
            }
        }
    }

    fun verifyOtp(onSuccess: (User) -> Unit) {
        // Cleans the stored code again, so only ASCII digits are sent to the repository.
        val otp = _state.value.otpCode.toEnglishDigits().filter { it.isDigit() }
        if (otp.length < 4) {
            _state.value = _state.value.copy(
                errorMessage = "لطفاً کد تایید ۵ رقمی را وارد کنید."
            )
            return
        }

        viewModelScope.launch {
            _state.value = _state.value.copy(isLoading = true, errorMessage = null)

            val normalizedPhone = normalizePhone(_state.value.phone)
            val referral = _state.value.referralCode.trim().ifEmpty { null }

            when (val r = authRepository.verifyOtp(normalizedPhone, otp, referral)) {
                is Result2.Success -> {
                    val user = r.value
                    // A success without a user is shown as an error, and onSuccess is not called.
                    if (user != null) {
                        _state.value = _state.value.copy(user = user, isLoading = false)
                        // Runs after the state already holds the user and isLoading is false.
                        onSuccess(user)
                    } else {
                        _state.value = _state.value.copy(
                            isLoading = false,
                            errorMessage = "خطا در دریافت مشخصات کاربری."
                        )
                    }
                }
                is Result2.Failure -> {
                    _state.value = _state.value.copy(
                        isLoading = false,
                        errorMessage = r.message ?: "کد تایید نادرست یا منقضی شده است."
                    )
                }
                else -> _state.value = _state.value.copy(isLoading = false)
            }
        }
    }
}
