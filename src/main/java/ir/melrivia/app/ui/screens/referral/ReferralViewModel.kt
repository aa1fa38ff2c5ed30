package ir.melrivia.app.ui.screens.referral

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Result2
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.AuthRepository
import domain.ReferralRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The user's referral status (code, rules, history, invites) and the form for entering the code
 * of the person who referred them. Every action silently does nothing without a saved user.
 */
@HiltViewModel
class ReferralViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val referralRepository: ReferralRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(ReferralUiState())
    val uiState: StateFlow<ReferralUiState> = _uiState.asStateFlow()

    private fun getCurrentUserId(): Int {
        return authRepository.getSavedUser()?.id ?: 0
    }

    fun fetchReferralStatus() {
        val userId = getCurrentUserId()
        if (userId <= 0) return
        _uiState.value = _uiState.value.copy(isLoading = true)
        viewModelScope.launch {
            when (val result = referralRepository.getReferralStatus(userId)) {
                is Result2.Success -> {
                    _uiState.value = _uiState.value.copy(status = result.value, isLoading = false, errorMessage = null)
                }
                is Result2.Failure -> {
                    _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = result.message)
                }
            }
        }
        // The leaderboard is fetched beside the status; a failure keeps the last list.
        viewModelScope.launch {
            val result = referralRepository.getLeaderboard()
            if (result is Result2.Success) _uiState.value = _uiState.value.copy(leaderboard = result.value)
        }
    }

    fun onManualCodeChanged(code: String) {
        _uiState.value = _uiState.value.copy(manualCode = code)
    }

    /**
     * Submits the code held in the state. A blank code is refused with a message; on success the
     * field is cleared and the status is fetched again (the card hides once referredBy is true).
     */
    fun submitManualCode() {
        val userId = getCurrentUserId()
        if (userId <= 0) return
        val code = _uiState.value.manualCode.trim()
        if (code.isBlank()) {
            _uiState.value = _uiState.value.copy(errorMessage = "لطفا کد معرف را وارد کنید.", successMessage = null)
            return
        }
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null, successMessage = null)
            when (val result = referralRepository.submitReferral(userId, code)) {
                is Result2.Success -> {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        manualCode = "",
                        successMessage = result.message ?: "کد معرف با موفقیت ثبت شد."
                    )
                    fetchReferralStatus()
                }
                is Result2.Failure -> {
                    _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = result.message)
                }
            }
        }
    }
}
