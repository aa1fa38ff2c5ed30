package ir.melrivia.app.ui.screens.profile

import ir.melrivia.app.data.api.dto.AppVersionConfigDto
import ir.melrivia.app.domain.model.User
import ir.melrivia.app.domain.model.UserReview

/**
 * The profile form mirrors the user's fields; updateConfig and showNoUpdateDialog hold the result
 * of a version check, showRateModal the review sheet.
 */
data class ProfileUiState(
    val user: User? = null,
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val nationalCode: String = "",
    val companyName: String = "",
    val jobTitle: String = "",
    val city: String = "",
    val bio: String = "",
    val gender: String = "unspecified",
    val isLoading: Boolean = false,
    val isAvatarUploading: Boolean = false,
    val errorMessage: String? = null,
    val successMessage: String? = null,
    val userReview: UserReview? = null,
    val updateConfig: AppVersionConfigDto? = null,
    val showNoUpdateDialog: Boolean = false,
    val showRateModal: Boolean = false
)
