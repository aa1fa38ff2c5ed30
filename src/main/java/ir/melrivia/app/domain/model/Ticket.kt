/*
 * Support ticket holding its message thread, department, priority, status and a count of unread
 * messages.
 */
package ir.melrivia.app.domain.model

/**
 * Messages default to an empty list, so a ticket can be built without its thread.
 */
data class Ticket(
    val id: Int,
    val userId: Int,
    val title: String,
    val department: String,
    val priority: String = "NORMAL",
    val status: String,
    val unreadCount: Int = 0,
    val messages: List<TicketMessage> = emptyList(),
    val createdAt: String,
    val updatedAt: String
)
