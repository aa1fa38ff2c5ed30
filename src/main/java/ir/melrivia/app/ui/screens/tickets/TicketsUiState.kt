package ir.melrivia.app.ui.screens.tickets

import ir.melrivia.app.domain.model.Ticket

/**
 * isLoading serves the ticket screens and isLiveChatLoading serves the chat, so each shows its own
 * spinner. Immutable screen state; each change yields a new copy. Defaults are what a fresh
 * new-ticket form shows, and reply and live-chat attachments are held separately.
 * (The department default stays "SALES": a "technical" default would make every new ticket match
 * the live-chat lookup in TicketsViewModel.loadLiveChatTicket; the priority default "NORMAL" is Ticket's.)
 */
data class TicketsUiState(
    val tickets: List<Ticket> = emptyList(),
    val activeTicket: Ticket? = null,
    // New Ticket Form state (New Ticket fields)
    val newTitle: String = "",
    val newDepartment: String = "SALES",
    val newPriority: String = "NORMAL",
    val newText: String = "",
    // Reply state (Reply ticket fields)
    val replyText: String = "",
    val replyFileData: String? = null,
    val replyFileName: String? = null,
    // Live Chat state (Live Chat fields)
    val liveChatTicket: Ticket? = null,
    val isLiveChatLoading: Boolean = false,
    val liveChatInputText: String = "",
    val liveChatFileData: String? = null,
    val liveChatFileName: String? = null,
    // UI State
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
