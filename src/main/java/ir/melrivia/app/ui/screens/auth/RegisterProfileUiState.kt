/*
 * Immutable snapshot of the profile registration form, replaced whole through copy by
 * RegisterProfileViewModel and exposed through its StateFlow.
 */
package ir.melrivia.app.ui.screens.auth

import ir.melrivia.app.domain.model.User

/**
 * Defaults for gender and selectedActivity match the fallbacks the view model applies to a stored
 * user; isLoading and isCompleted change only during submit.
 */
data class RegisterProfileUiState(
    val firstName: String = "",
    val lastName: String = "",
    val gender: String = "male",
    val selectedActivity: String = "🛍️ فروشگاه آنلاین",
    val customActivity: String = "",
    val referralCode: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val isCompleted: Boolean = false,
    val user: User? = null
)
