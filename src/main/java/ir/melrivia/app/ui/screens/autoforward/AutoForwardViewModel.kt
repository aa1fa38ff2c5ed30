/*
 * Holds the auto-forward screen's state in one StateFlow that each method replaces with a modified
 * copy. loadReferenceChannels fetches the saved user's reference channels. The source-role and
 * active toggles send a repository write and, on success, set a success message and reload the
 * list, so the list reflects the change. Errors land in errorMessage until clearError resets both
 * messages.
 */
package ir.melrivia.app.ui.screens.autoforward

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import domain.AuthRepository
import domain.ChannelRepository
import app.util.Result2
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.melrivia.app.domain.model.PlatformConnector
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AutoForwardViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val channelRepository: ChannelRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(AutoForwardUiState())
    val uiState: StateFlow<AutoForwardUiState> = _uiState.asStateFlow()

    fun loadReferenceChannels() {
        // With no saved user, nothing runs, as in ChannelsViewModel.
        val user = authRepository.getSavedUser() ?: return
        viewModelScope.launch {
            // isLoading is set before the request and cleared on either outcome; on failure the
            // previous referenceChannels stay in place.
            _uiState.value = _uiState.value.copy(isLoading = true)
            when (val result = channelRepository.getReferenceChannels(user.id)) {
                is Result2.Success -> _uiState.value = _uiState.value.copy(isLoading = false, referenceChannels = result.data)
                is Result2.Failure -> _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = result.message)
            }
        }
    }

    fun selectChannel(id: Int) { _uiState.value = _uiState.value.copy(selectedRefChannelId = id) }

    fun clearError() { _uiState.value = _uiState.value.copy(errorMessage = null, successMessage = null) }

    /**
     * The message is chosen from isSource before the request runs, but it is shown only if the
     * write succeeds.
     */
    fun setSourceChannel(connectorId: Int, isSource: Boolean) = write(
        if (isSource) "پیام\u200cرسان مبدأ ارسال خودکار انتخاب شد." else "حالت مبدأ برای این پیام\u200cرسان غیرفعال شد."
    ) { channelRepository.setSourceChannel(connectorId, isSource) }

    /**
     * Flips the connector's current flag: a connector with isForwardSource true is sent isSource =
     * false, and the reverse.
     */
    fun toggleSourceRole(connector: PlatformConnector) = setSourceChannel(connector.id, !connector.isForwardSource)

    fun toggleChannelActive(connectorId: Int, isActive: Boolean) = write(
        if (isActive) "ارسال به این مقصد فعال شد." else "ارسال به این مقصد متوقف شد."
    ) { channelRepository.toggleActiveChannel(connectorId, isActive) }

    // A successful write shows successMessage and reloads the list; a failure shows the error.
    private fun write(successMessage: String, request: suspend () -> Result2<Unit>) {
        viewModelScope.launch {
            when (val result = request()) {
                is Result2.Success -> {
                    // The success message is set before the reload, and the reload's copies never
                    // touch it, so the message survives the refresh.
                    _uiState.value = _uiState.value.copy(successMessage = successMessage)
                    loadReferenceChannels()
                }
                is Result2.Failure -> _uiState.value = _uiState.value.copy(errorMessage = result.message)
            }
        }
    }
}
