/*
 * One message in a ticket thread, tied to it by ticketId, with optional attachment.
 */
package ir.melrivia.app.domain.model

data class TicketMessage(
    val id: Int,
    val ticketId: Int,
    val senderType: String,
    val text: String,
    val attachmentUrl: String? = null,
    val fileName: String? = null,
    val createdAt: String
)
