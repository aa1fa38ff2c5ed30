/*
 * Immutable snapshot of the channels screen. It holds the loaded reference channel list with
 * loading, error and info messages, plus the current values of the reference form, the
 * output-channel form, connection testing and signature settings.
 */
package ir.melrivia.app.ui.screens.channels

import ir.melrivia.app.domain.model.ReferenceChannel

/**
 * Every field has a default, so ChannelsUiState() is a valid empty state. selectedPlatform and
 * signaturePosition are plain strings, so nothing here limits them to a fixed set of values.
 */
data class ChannelsUiState(
    val referenceChannels: List<ReferenceChannel> = emptyList(),
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val infoMessage: String? = null,
    
    // Reference Form States
    val newRefName: String = "",
    val newRefUsername: String = "",
    val newRefDesc: String = "",

    // Target Output Channel Form States
    val selectedPlatform: String = "telegram",
    val channelCustomName: String = "",
    val chatId: String = "",
    val token: String = "",
    
    // Testing
    val testStatusMessage: String? = null,
    val isTesting: Boolean = false,

    // Signature States
    val signatureEnabled: Boolean = false,
    val signatureText: String = "",
    val signaturePosition: String = "bottom",
    val isAlreadyRegisteredError: Boolean = false,
    val alreadyRegisteredChatId: String? = null
)
