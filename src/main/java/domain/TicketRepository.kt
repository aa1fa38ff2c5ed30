/*
 * Declares suspending ticket calls, each returning a Result2. Every call on an existing ticket
 * takes both ticketId and userId.
 */
package domain

import app.util.Result2
import ir.melrivia.app.domain.model.Ticket

/**
 * Support tickets and their messages; fileData is base64 file content.
 */
interface TicketRepository {
    suspend fun getTickets(userId: Int): Result2<List<Ticket>>
    /**
     * fileData and fileName default to null, so a ticket can be created without an attachment.
     */
    suspend fun createTicket(
        userId: Int,
        title: String,
        department: String,
        priority: String,
        message: String,
        fileData: String? = null,
        fileName: String? = null
    ): Result2<Ticket>
    suspend fun getTicketDetail(ticketId: Int, userId: Int): Result2<Ticket>
    /**
     * The attachment arguments are nullable but have no defaults, so callers pass null explicitly
     * when there is no file.
     */
    suspend fun replyTicket(ticketId: Int, userId: Int, message: String, fileData: String?, fileName: String?): Result2<Unit>
    suspend fun closeTicket(ticketId: Int, userId: Int): Result2<Unit>
    suspend fun deleteTicket(ticketId: Int, userId: Int): Result2<Unit>
}
