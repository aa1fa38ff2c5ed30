package ir.melrivia.app.ui.screens.tickets

import ir.melrivia.app.domain.model.Ticket

/**
 * isLoading serves the ticket screens and isLiveChatLoading serves the chat, so each shows its own
 * spinner.
 */
data class TicketsUiState(
    val tickets: List<Ticket> = emptyList(),
    val activeTicket: Ticket? = null,
    // New Ticket Form state
    val newTitle: String = "",
    val newDepartment: String = "SALES",
    val newPriority: String = "MEDIUM",
    val newText: String = "",
    // Reply state
    val replyText: String = "",
    val replyFileData: String? = null,
    val replyFileName: String? = null,
    // Live Chat state
    val liveChatTicket: Ticket? = null,
    val isLiveChatLoading: Boolean = false,
    val liveChatInputText: String = "",
    val liveChatFileData: String? = null,
    val liveChatFileName: String? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
