package ir.melrivia.app.ui.screens.tickets

import ir.melrivia.app.domain.model.Ticket

/**
 * Immutable screen state; each change yields a new copy. Defaults are what a fresh new-ticket form
 * shows, and reply and live-chat attachments are held separately.
 */
data class TicketsUiState(
    val tickets: List<Ticket> = emptyList(),
    val activeTicket: Ticket? = null,

    // New Ticket fields
    val newTitle: String = "",
    val newDepartment: String = "technical",
    val newPriority: String = "NORMAL",
    val newText: String = "",

    // Reply ticket fields
    val replyText: String = "",
    val replyFileData: String? = null,
    val replyFileName: String? = null,

    // Live Chat fields
    val liveChatTicket: Ticket? = null,
    val isLiveChatLoading: Boolean = false,
    val liveChatInputText: String = "",
    val liveChatFileData: String? = null,
    val liveChatFileName: String? = null,

    // UI State
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
