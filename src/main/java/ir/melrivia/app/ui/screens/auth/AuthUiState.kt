package ir.melrivia.app.ui.screens.auth

import ir.melrivia.app.domain.model.User

/**
 * Auth flow state. step starts at 1, and a null errorMessage or infoMessage means nothing is
 * shown.
 * Step 1 is phone entry; requestOtp sets 2 after a successful send.
 */
data class AuthUiState(
    val step: Int = 1,
    val phone: String = "",
    val otpCode: String = "",
    val referralCode: String = "",
    val countdownSeconds: Int = 0,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val infoMessage: String? = null,
    val user: User? = null
)
