/*
 * Holds the profile form in a StateFlow, prefilling it from the stored user at construction. Each
 * setter copies one field into a new state, and the name setters also clear errorMessage. submit
 * validates the first name, builds a job title from the selected and custom activity, and copies
 * these onto the stored user or a fresh one. It then sends that user to profileRepository in
 * viewModelScope. On success it saves the returned or local user, marks the state completed and
 * runs the callback; on failure the message goes into errorMessage.
 */
package ir.melrivia.app.ui.screens.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.domain.model.User
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import domain.ProfileRepository
import app.util.Result2

@HiltViewModel
class RegisterProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val userPreferences: UserPreferences
) : ViewModel() {

    /**
     * Single source of UI state; every method replaces it with a copy, so collectors of uiState
     * see each change as a new value.
     */
    private val _uiState = MutableStateFlow(RegisterProfileUiState())
    val uiState: StateFlow<RegisterProfileUiState> = _uiState.asStateFlow()

    init {
        // Prefills only when a user is stored; an unknown gender falls back to male and a blank
        // jobTitle to the default activity.
        val currentUser = userPreferences.getUser()
        if (currentUser != null) {
            _uiState.value = _uiState.value.copy(
                firstName = currentUser.firstName,
                lastName = currentUser.lastName,
                gender = if (currentUser.gender in listOf("male", "female")) currentUser.gender else "male",
                selectedActivity = currentUser.jobTitle.ifBlank { "🛍️ فروشگاه آنلاین" },
                user = currentUser
            )
        }
    }

    fun selectActivity(activity: String) {
        _uiState.value = _uiState.value.copy(selectedActivity = activity)
    }

    fun updateCustomActivity(custom: String) {
        _uiState.value = _uiState.value.copy(customActivity = custom)
    }

    fun updateFirstName(name: String) {
        _uiState.value = _uiState.value.copy(firstName = name, errorMessage = null)
    }

    fun selectGender(gender: String) {
        _uiState.value = _uiState.value.copy(gender = gender)
    }

    fun updateLastName(name: String) {
        _uiState.value = _uiState.value.copy(lastName = name, errorMessage = null)
    }

    fun updateReferralCode(code: String) {
        // Normalizes as typed, so " abc " is stored as "ABC"; submit trims again and turns an
        // empty code into null.
        _uiState.value = _uiState.value.copy(referralCode = code.trim().uppercase())
    }

    fun submit(onSuccess: (User) -> Unit) {
        val state = _uiState.value
        val cleanFirstName = state.firstName.trim()
        val cleanLastName = state.lastName.trim()

        // Checked before any coroutine starts, so " a" (trimmed length 1) sets the error and never
        // reaches the repository; lastName has no check.
        if (cleanFirstName.length < 2) {
            _uiState.value = _uiState.value.copy(errorMessage = "لطفاً نام خود را وارد کنید.")
            return
        }

        // Selected "Option" with custom " Shop " gives "Option - Shop"; for the one literal tested
        // here the trimmed custom text is used alone, or that literal if it is empty.
        val activityToSubmit = if (state.selectedActivity == "سایر") {
            state.customActivity.trim().ifEmpty { "سایر" }
        } else {
            if (state.customActivity.isNotBlank()) {
                "${state.selectedActivity} - ${state.customActivity.trim()}"
            } else {
                state.selectedActivity.trim()
            }
        }

        // Without a stored user, a fresh User takes the stored id and phone so the copy below
        // keeps them.
        val currentUser = userPreferences.getUser() ?: User(id = userPreferences.getUserId(), phone = userPreferences.getUserPhone())
        val updatedUser = currentUser.copy(
            firstName = cleanFirstName,
            lastName = cleanLastName,
            jobTitle = activityToSubmit,
            gender = state.gender
        )

        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
            // Read from the live state inside the coroutine, not from the earlier snapshot; an
            // empty code is sent as null.
            val validReferralCode = _uiState.value.referralCode.trim().takeIf { it.isNotEmpty() }
            val result = profileRepository.updateProfile(updatedUser, referralCode = validReferralCode)
            when (result) {
                is Result2.Success -> {
                    // A null value from the repository falls back to the locally built user.
                    val savedUser = result.value ?: updatedUser
                    userPreferences.saveUser(savedUser)
                    _uiState.value = _uiState.value.copy(isLoading = false, isCompleted = true, user = savedUser)
                    onSuccess(savedUser)
                }
                is Result2.Failure -> {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = result.message ?: "خطا در ثبت اطلاعات کاربری."
                    )
                }
                else -> {
                    // Any other result only clears loading, leaving errorMessage and isCompleted
                    // unchanged.
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }
            }
        }
    }
}
