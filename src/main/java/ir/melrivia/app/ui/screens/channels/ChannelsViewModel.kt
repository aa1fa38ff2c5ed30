/*
 * Keeps the state of a screen that manages reference channels and the platform connectors attached
 * to them, exposed as one read-only state flow. Every action replaces that state with an edited
 * copy. The form setters only change fields. The network actions read those fields, call the
 * channel repository inside the view-model scope, and turn each Success or Failure result into
 * loading flags and messages. Most successful writes then call loadChannels so the list matches
 * the repository, and a saved user from the auth repository is required before loading, adding or
 * connecting.
 */
package ir.melrivia.app.ui.screens.channels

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

/**
 * Hilt supplies both repositories, and the init block starts the first load as soon as the view
 * model is created.
 */
@HiltViewModel
class ChannelsViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val channelRepository: ChannelRepository
) : ViewModel() {

    /**
     * Each update reads the current value and writes a copy, so an update from a coroutine applies
     * to whatever state is current when it runs.
     */
    private val _uiState = MutableStateFlow(ChannelsUiState())
    val state: StateFlow<ChannelsUiState> = _uiState.asStateFlow()

    init {
        loadChannels()
    }

    fun loadChannels() {
        // With no saved user the method returns at once: isLoading is never set and no error is
        // shown.
        val user = authRepository.getSavedUser() ?: return
        viewModelScope.launch {
            // Clears any earlier error so a retry starts with no stale message.
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
            when (val result = channelRepository.getReferenceChannels(user.id)) {
                is Result2.Success -> {
                    // A null payload becomes an empty list, so referenceChannels is never null.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        referenceChannels = result.data ?: emptyList()
                    )
                }
                is Result2.Failure -> {
                    // referenceChannels is left as it was, so a failed refresh still shows the
                    // last loaded list.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = result.message
                    )
                }
            }
        }
    }

    /**
     * These setters store raw input; trimming and blank checks happen later in the actions that
     * read these fields.
     */
    fun setPlatform(p: String) { _uiState.value = _uiState.value.copy(selectedPlatform = p) }
    fun setChatId(v: String) { _uiState.value = _uiState.value.copy(chatId = v) }
    fun setToken(v: String) { _uiState.value = _uiState.value.copy(token = v) }
    fun setSignature(v: String) { _uiState.value = _uiState.value.copy(signatureText = v) }
    fun setCustomName(v: String) { _uiState.value = _uiState.value.copy(channelCustomName = v) }

    fun setSignatureEnabled(enabled: Boolean) { _uiState.value = _uiState.value.copy(signatureEnabled = enabled) }
    fun setSignaturePosition(v: String) { _uiState.value = _uiState.value.copy(signaturePosition = v) }
    /**
     * Joins with one space, so "Hello" plus "#news" gives "Hello #news". Only an exactly empty
     * text gets the tag alone, so text made only of spaces still gets the joining space.
     */
    fun appendTag(tag: String) { 
        val current = _uiState.value.signatureText
        val newText = if (current.isEmpty()) tag else "$current $tag"
        _uiState.value = _uiState.value.copy(signatureText = newText)
    }
    fun setNewRefName(v: String) { _uiState.value = _uiState.value.copy(newRefName = v) }
    fun setNewRefDesc(v: String) { _uiState.value = _uiState.value.copy(newRefDesc = v) }
    fun setNewRefUsername(v: String) { _uiState.value = _uiState.value.copy(newRefUsername = v) }
    /**
     * Clears both kinds of message at once, whichever one the UI showed.
     */
    fun clearMessage() { _uiState.value = _uiState.value.copy(errorMessage = null, infoMessage = null) }
    /**
     * The new source flag is the inverse of the connector's current flag in the loaded list;
     * channelId takes no part. If no loaded channel holds connectorId, the request asks to
     * enable it, with an empty name in the message.
     */
    fun setSourceChannel(connectorId: Int, channelId: Int) {
        viewModelScope.launch {
            var connectorToUpdate: PlatformConnector? = null
            // Every channel is scanned without stopping early, so if one connector id appeared
            // under more than one channel, the last match decides the name and the flag.
            _uiState.value.referenceChannels.forEach { ch ->
                ch.connectors.find { it.id == connectorId }?.let {
                    connectorToUpdate = it
                }
            }
            // A blank connector name falls back to the platform value in the message.
            val channelName = connectorToUpdate?.let { if (it.name.isBlank()) it.platform else it.name } ?: ""
            val isCurrentlySource = connectorToUpdate?.isForwardSource ?: false
            val newStatus = !isCurrentlySource

            // The repository gets only the connector id and the computed flag.
            val result = channelRepository.setSourceChannel(connectorId, newStatus)
            when (result) {
                is Result2.Success -> {
                    _uiState.value = _uiState.value.copy(
                        infoMessage = if (newStatus) "«$channelName» به عنوان پیام\u200cرسان مرجع (مبدأ ارسال خودکار) انتخاب شد." else "حالت مرجع (مبدأ) برای این پیام\u200cرسان غیرفعال شد."
                    )
                    // The reload replaces the local list, which is what the next toggle reads to
                    // work out its inverse.
                    loadChannels()
                }
                is Result2.Failure -> {
                    // A failure with no message gets a fixed fallback text.
                    _uiState.value = _uiState.value.copy(errorMessage = result.message ?: "خطا در تنظیم پیام\u200cرسان مرجع.")
                }
            }
        }
    }

    /**
     * Checks the form values against the repository without saving them, using the same chatId and
     * token fields as connectPlatform.
     */
    fun testPlatformConnection() {
        val platform = _uiState.value.selectedPlatform
        val chatId = _uiState.value.chatId.trim()
        // A blank token is sent as null, not as an empty string.
        val token = _uiState.value.token.trim().takeIf { it.isNotBlank() }

        // The check runs before launching, so an empty chat id never reaches the repository and
        // isTesting stays false.
        if (chatId.isBlank()) {
            _uiState.value = _uiState.value.copy(errorMessage = "آیدی یا لینک کانال الزامی است.")
            return
        }

        viewModelScope.launch {
            // Only the old test result is cleared; errorMessage is left unchanged.
            _uiState.value = _uiState.value.copy(isTesting = true, testStatusMessage = null)
            when (val result = channelRepository.testPlatformConnection(platform, chatId, token)) {
                is Result2.Success -> {
                    // A success also clears an already-registered flag left by an earlier failed
                    // test or connect.
                    _uiState.value = _uiState.value.copy(
                        isTesting = false,
                        testStatusMessage = "✅ ${result.message ?: "اتصال موفق بود."}",
                        isAlreadyRegisteredError = false,
                        alreadyRegisteredChatId = null
                    )
                }
                is Result2.Failure -> {
                    // The error text tells whether the chat is already registered elsewhere
                    val isAlreadyRegistered = result.message?.contains("کاربری دیگر") == true || result.message?.contains("کاربر دیگر") == true || result.message?.contains("پشتیبانی") == true
                    // The stored id is the trimmed value, so an input of " @chan " is kept as
                    // "@chan".
                    _uiState.value = _uiState.value.copy(
                        isTesting = false,
                        testStatusMessage = "❌ ${result.message ?: "خطا در اتصال."}",
                        isAlreadyRegisteredError = isAlreadyRegistered,
                        alreadyRegisteredChatId = if (isAlreadyRegistered) chatId else null
                    )
                }
            }
        }
    }

    /**
     * onSuccess is called only when the repository reports success.
     */
    fun addChannel(onSuccess: () -> Unit) {
        val name = _uiState.value.newRefName.trim()
        // The name is trimmed before the blank check, so input made only of spaces is rejected.
        if (name.isBlank()) {
            _uiState.value = _uiState.value.copy(errorMessage = "نام کانال مرجع الزامی است.")
            return
        }
        // Checked after the name, so a missing user returns silently while a blank name still
        // shows an error.
        val user = authRepository.getSavedUser() ?: return
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            // The optional fields are read when the coroutine runs, and blank values are sent as
            // null.
            val username = _uiState.value.newRefUsername.trim().takeIf { it.isNotBlank() }
            val desc = _uiState.value.newRefDesc.trim().takeIf { it.isNotBlank() }
            
            when (val result = channelRepository.addReferenceChannel(user.id, name, username, desc)) {
                is Result2.Success -> {
                    // The form is cleared only on success, so a failed attempt keeps the input for
                    // correction.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        newRefName = "",
                        newRefUsername = "",
                        newRefDesc = ""
                    )
                    // loadChannels starts its own coroutine, so onSuccess runs before the
                    // refreshed list arrives.
                    loadChannels()
                    onSuccess()
                }
                is Result2.Failure -> {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = result.message
                    )
                }
            }
        }
    }

    /**
     * Only success matters here: the list reloads on success, and a failure sets no message and no
     * loading flag.
     */
    fun deleteChannel(id: Int) {
        viewModelScope.launch {
            when (channelRepository.deleteReferenceChannel(id)) {
                is Result2.Success -> loadChannels()
                else -> {}
            }
        }
    }

    /**
     * The values come from parameters, not from the form fields in state, so this edit does not
     * depend on what the connect form holds.
     */
    fun updateSignature(channelId: Int, signature: String?, signatureEnabled: Boolean, signaturePosition: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            when (val result = channelRepository.updateSignature(channelId, signature, signatureEnabled, signaturePosition)) {
                is Result2.Success -> {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    loadChannels()
                    onSuccess()
                }
                is Result2.Failure -> {
                    _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = result.message)
                }
            }
        }
    }

    fun toggleActiveChannel(connectorId: Int) {
        viewModelScope.launch {
            // If no loaded channel holds the connector, this default is sent, so the request asks
            // for inactive.
            var newActiveStatus = false
            _uiState.value.referenceChannels.forEach { ch ->
                val conn = ch.connectors.find { it.id == connectorId }
                if (conn != null) {
                    // A later match overwrites an earlier one, so the last channel holding the id
                    // decides the value.
                    newActiveStatus = !conn.isActive
                }
            }
            // As with delete, a failure is dropped silently and the list is not reloaded.
            when (channelRepository.toggleActiveChannel(connectorId, newActiveStatus)) {
                is Result2.Success -> loadChannels()
                else -> {}
            }
        }
    }

    /**
     * Arguments pass to the repository unchanged, and the list reloads only on success.
     */
    fun unlinkPlatform(parentId: Int, platform: String, channelId: Int?) {
        viewModelScope.launch {
            when (channelRepository.unlinkPlatform(parentId, platform, channelId)) {
                is Result2.Success -> loadChannels()
                else -> {}
            }
        }
    }

    /**
     * Unlike addChannel, parentId and an optional channelId come from the caller, while every
     * other value is read from the form state.
     */
    fun connectPlatform(parentId: Int, channelId: Int? = null, onSuccess: () -> Unit) {
        val platform = _uiState.value.selectedPlatform
        // The optional texts are trimmed and sent as null when blank; chatId stays a required
        // non-null string.
        val customName = _uiState.value.channelCustomName.trim().takeIf { it.isNotBlank() }
        val chatId = _uiState.value.chatId.trim()
        val token = _uiState.value.token.trim().takeIf { it.isNotBlank() }
        val signature = _uiState.value.signatureText.trim().takeIf { it.isNotBlank() }
        val signatureEnabled = _uiState.value.signatureEnabled
        val signaturePosition = _uiState.value.signaturePosition
        
        // Validation comes before the user lookup, so an empty chat id shows an error even when no
        // user is saved.
        if (chatId.isBlank()) {
            _uiState.value = _uiState.value.copy(errorMessage = "آیدی یا لینک کانال الزامی است.")
            return
        }
        
        val user = authRepository.getSavedUser() ?: return
        
        viewModelScope.launch {
            // Clears the earlier error so only the outcome of this request is shown.
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
            val result = channelRepository.connectPlatform(
                parentId, 
                user.id, 
                platform, 
                chatId, 
                token, 
                signature, 
                signatureEnabled, 
                signaturePosition, 
                channelId, 
                customName
            )
            when (result) {
                is Result2.Success -> {
                    // Resets the connect form to its defaults, with the position set back to
                    // "bottom". selectedPlatform is kept, so the next connection starts on the
                    // same platform.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = null,
                        infoMessage = "پیام\u200cرسان با موفقیت متصل گردید.",
                        channelCustomName = "",
                        chatId = "",
                        token = "",
                        signatureEnabled = false,
                        signatureText = "",
                        signaturePosition = "bottom",
                        isAlreadyRegisteredError = false,
                        alreadyRegisteredChatId = null
                    )
                    loadChannels()
                    onSuccess()
                }
                is Result2.Failure -> {
                    // The fallback text is both shown to the user and used for the substring check
                    // below.
                    val errorMsg = result.message ?: "خطا در اتصال پیام\u200cرسان."
                    // The error text tells whether the chat is already registered elsewhere
                    val isAlreadyReg = errorMsg.contains("کاربری دیگر") || errorMsg.contains("کاربر دیگر") || errorMsg.contains("پشتیبانی")
                    // A connect failure goes into errorMessage, while a test failure goes into
                    // testStatusMessage. The UI reads the two from different fields.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = errorMsg,
                        isAlreadyRegisteredError = isAlreadyReg,
                        alreadyRegisteredChatId = if (isAlreadyReg) chatId else null
                    )
                }
            }
        }
    }
}
