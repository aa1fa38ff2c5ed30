/*
 * Holds the profile screen's state in a single immutable ProfileUiState, exposed as a read-only
 * StateFlow, and every change replaces the whole value through copy. On construction it loads the
 * locally saved user at once, then refreshes that user and the user's review from the profile
 * repository in background coroutines. The field setters only edit draft text held in state.
 * saveProfile, updateGender and uploadAvatar turn state into a user object, send it to the
 * repository, and write any returned user back to both state and the auth repository's saved copy.
 * Results arrive as Result2: Success carries a nullable value and Failure a message that is shown
 * as errorMessage.
 */
package ir.melrivia.app.ui.screens.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import domain.AuthRepository
import domain.ProfileRepository
import app.util.Result2

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository
) : ViewModel() {
    /**
     * Private mutable holder; the UI only sees state, so every write goes through this class's
     * methods.
     */
    private val _uiState = MutableStateFlow(ProfileUiState())
    val state = _uiState.asStateFlow()

    /**
     * Loading in init means the first collected state already holds the saved user when one
     * exists.
     */
    init {
        loadProfile()
    }
    /**
     * Fetches app config in a coroutine. When isManual is false, failures and configs that don't
     * qualify leave state unchanged. When it is true, both cases set showNoUpdateDialog.
     */
    fun checkAppVersion(isManual: Boolean) {
        viewModelScope.launch {
            val result = profileRepository.getAppConfig()
            if (result is Result2.Success) {
                val config = result.value
                // An update is offered only when the server reports a version code above 5
                if (config != null && config.latestVersionCode > 5) {
                    _uiState.value = _uiState.value.copy(updateConfig = config)
                } else if (isManual) {
                    _uiState.value = _uiState.value.copy(showNoUpdateDialog = true)
                }
            } else if (isManual) {
                _uiState.value = _uiState.value.copy(showNoUpdateDialog = true)
            }
        }
    }

    fun dismissRateModal() {
        // This hides the rate modal, while openRateModal below shows it.
        _uiState.value = _uiState.value.copy(showRateModal = false)
    }

    /**
     * Clears both update outcomes together, so it closes either the update offer or the no-update
     * dialog.
     */
    fun dismissUpdateDialog() {
        _uiState.value = _uiState.value.copy(
            updateConfig = null,
            showNoUpdateDialog = false
        )
    }
    /**
     * Without a saved user the method returns early, leaving state untouched and making no network
     * call.
     */
    fun loadProfile() {
        val savedUser = authRepository.getSavedUser() ?: return

        // Fills the form from the saved copy first, so the screen shows data before the network
        // answers.
        _uiState.value = _uiState.value.copy(
            user = savedUser,
            firstName = savedUser.firstName,
            lastName = savedUser.lastName,
            email = savedUser.email,
            nationalCode = savedUser.nationalCode,
            companyName = savedUser.companyName,
            jobTitle = savedUser.jobTitle,
            city = savedUser.city,
            bio = savedUser.bio,
            gender = savedUser.gender
        )

        // The profile and review requests run as two separate coroutines, so either may finish
        // first. Each one copies the current state and changes only its own fields.
        viewModelScope.launch {
            val freshResult = profileRepository.getProfile(savedUser.id)

            if (freshResult is Result2.Success) {
                // A Success with a null value changes nothing. The fresh user is saved before
                // state is updated, so the local copy matches what is shown, and it replaces any
                // draft field values already in state.
                freshResult.value?.let { freshUser ->
                    authRepository.saveUser(freshUser)

                    _uiState.value = _uiState.value.copy(
                        user = freshUser,
                        firstName = freshUser.firstName,
                        lastName = freshUser.lastName,
                        email = freshUser.email,
                        nationalCode = freshUser.nationalCode,
                        companyName = freshUser.companyName,
                        jobTitle = freshUser.jobTitle,
                        city = freshUser.city,
                        bio = freshUser.bio,
                        gender = freshUser.gender
                    )
                }
            } else if (freshResult is Result2.Failure) {
                // Only a failed profile refresh reports an error; the review request below never
                // surfaces failures.
                _uiState.value = _uiState.value.copy(errorMessage = freshResult.message)
            }
        }
        viewModelScope.launch {
            val reviewResult = profileRepository.getMyReview(savedUser.id)
            if (reviewResult is Result2.Success) {
                _uiState.value = _uiState.value.copy(userReview = reviewResult.value)
            }
        }
    }

    /**
     * Only calls the auth repository; the state held here keeps the last user.
     */
    fun logout() {
        authRepository.logout()
    }
    /**
     * These setters change only the draft field, not user; nothing is sent until saveProfile runs.
     */
    fun setCompanyName(value: String) {
        _uiState.value = _uiState.value.copy(companyName = value)
    }

    fun setEmail(value: String) {
        _uiState.value = _uiState.value.copy(email = value)
    }

    fun setFirstName(value: String) {
        _uiState.value = _uiState.value.copy(firstName = value)
    }

    fun setJobTitle(value: String) {
        _uiState.value = _uiState.value.copy(jobTitle = value)
    }

    fun setLastName(value: String) {
        _uiState.value = _uiState.value.copy(lastName = value)
    }
    fun openRateModal() {
        _uiState.value = _uiState.value.copy(showRateModal = true)
    }
    fun submitReview(rating: Int, comment: String, store: String) {
        // Falls back to the saved user when state has none yet, and returns silently if neither
        // exists.
        val currentUser = _uiState.value.user ?: authRepository.getSavedUser() ?: return
        val userId = currentUser.id

        // Maps the store key to the name sent to the server: "myket" becomes "android_myket", and
        // any unrecognised key becomes "android_direct".
        val storeName = when(store) {
            "myket" -> "android_myket"
            "bazaar" -> "android_bazaar"
            else -> "android_direct"
        }

        viewModelScope.launch {
            // The submit result is not checked. The review is fetched again afterwards, so
            // userReview reflects what the server returns.
            profileRepository.submitReview(userId, rating, comment, storeName, "1.3")

            val reviewResult = profileRepository.getMyReview(userId)
            if (reviewResult is Result2.Success) {
                _uiState.value = _uiState.value.copy(userReview = reviewResult.value)
            }
        }
    }
    /**
     * Applies the new gender to state and to the saved user before the server replies, so the
     * screen changes immediately. If user is null, only the gender field changes and nothing is
     * saved or sent.
     */
    fun updateGender(newGender: String) {
        val currentProfile = _uiState.value.user
        val updatedUser = currentProfile?.copy(gender = newGender)

        _uiState.value = _uiState.value.copy(user = updatedUser, gender = newGender)

        updatedUser?.let { authRepository.saveUser(it) }

        if (updatedUser != null) {
            viewModelScope.launch {
                val result = profileRepository.updateProfile(updatedUser)
                if (result is Result2.Success) {
                    // On success the server's copy replaces the local one. On failure the local
                    // change stays and only the error is shown.
                    result.value?.let {
                        authRepository.saveUser(it)
                        _uiState.value = _uiState.value.copy(
                            user = it,
                            successMessage = "جنسیت با موفقیت ذخیره شد."
                        )
                    }
                } else if (result is Result2.Failure) {
                    _uiState.value = _uiState.value.copy(errorMessage = result.message)
                }
            }
        }
    }
    /**
     * Builds the user from the trimmed draft fields, so a name typed with surrounding spaces is
     * sent without them. Returns without showing loading if no user is loaded.
     */
    fun saveProfile() {
        val currentUser = _uiState.value.user ?: return
        val updatedUser = currentUser.copy(
            firstName = _uiState.value.firstName.trim(),
            lastName = _uiState.value.lastName.trim(),
            email = _uiState.value.email.trim(),
            nationalCode = _uiState.value.nationalCode.trim(),
            companyName = _uiState.value.companyName.trim(),
            jobTitle = _uiState.value.jobTitle.trim(),
            city = _uiState.value.city.trim(),
            bio = _uiState.value.bio.trim(),
            gender = _uiState.value.gender.trim()
        )

        viewModelScope.launch {
            // Clears messages before the request so an older success or error is not shown during
            // the new attempt.
            _uiState.value = _uiState.value.copy(
                isLoading = true,
                errorMessage = null,
                successMessage = null
            )
            when (val result = profileRepository.updateProfile(updatedUser)) {
                is Result2.Success -> {
                    result.value?.let(authRepository::saveUser)
                    // If the server returns no user, the previous user is kept and the success
                    // message is still shown.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        user = result.value ?: _uiState.value.user,
                        successMessage = "اطلاعات پروفایل با موفقیت بروزرسانی شد."
                    )
                }
                is Result2.Failure -> _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = result.message
                )
            }
        }
    }
    /**
     * Works in two steps: it uploads the image data to get a URL, then updates the profile with
     * that URL. isAvatarUploading stays true across both calls.
     */
    fun uploadAvatar(base64: String, fileName: String) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                isAvatarUploading = true,
                errorMessage = null
            )

            val uploadResult = profileRepository.uploadAvatar(base64, fileName)

            when (uploadResult) {
                is Result2.Success -> {
                    val avatarUrl = uploadResult.value
                    val currentUser = _uiState.value.user

                    // A missing user or a blank URL ends the flow quietly, clearing only the busy
                    // flag and showing no message.
                    if (currentUser != null && !avatarUrl.isNullOrBlank()) {
                        val updatedUser = currentUser.copy(avatarUrl = avatarUrl)
                        val updateResult = profileRepository.updateProfile(updatedUser)

                        when (updateResult) {
                            is Result2.Success -> {
                                updateResult.value?.let { authRepository.saveUser(it) }
                                // Sets user directly to the update's returned value, with no
                                // fallback to the previous user as saveProfile has.
                                _uiState.value = _uiState.value.copy(
                                    isAvatarUploading = false,
                                    user = updateResult.value,
                                    successMessage = "تصویر پروفایل با موفقیت بروزرسانی شد."
                                )
                            }
                            is Result2.Failure -> _uiState.value = _uiState.value.copy(
                                isAvatarUploading = false,
                                errorMessage = updateResult.message
                            )
                        }
                    } else {
                        _uiState.value = _uiState.value.copy(isAvatarUploading = false)
                    }
                }
                is Result2.Failure -> _uiState.value = _uiState.value.copy(
                    isAvatarUploading = false,
                    errorMessage = uploadResult.message
                )
            }
        }
    }
}
