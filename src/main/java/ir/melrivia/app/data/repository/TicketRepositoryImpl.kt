/*
 * Wraps each ticket and live-chat call of ApiService so that its outcome comes back as a Result2
 * value instead of a raw response. Each method sends one request and counts it as a success only
 * when the response is successful and its body's success flag is true; the methods that return one
 * ticket also need a ticket in the body. Every other outcome becomes a Failure holding the body's
 * error text or a fixed fallback message. Ticket and message DTOs are mapped into domain models
 * with defaults for null fields, and exceptions from the calls are caught and turned into Failure.
 * No state is kept between calls.
 */
package ir.melrivia.app.data.repository

import app.util.Result2
import ir.melrivia.app.data.api.ApiService
import ir.melrivia.app.data.api.dto.CreateTicketRequestDto
import ir.melrivia.app.data.api.dto.ReplyTicketRequestDto
import ir.melrivia.app.domain.model.Ticket
import ir.melrivia.app.domain.model.TicketMessage
import domain.TicketRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance is injected; it has only the immutable apiService field, so concurrent
 * callers share nothing that changes.
 */
@Singleton
class TicketRepositoryImpl @Inject constructor(
    private val apiService: ApiService
) : TicketRepository {

    /**
     * Fetches every ticket of userId. A successful body whose items list is null gives
     * Success(emptyList()), not a Failure.
     */
    override suspend fun getTickets(userId: Int): Result2<List<Ticket>> {
        return try {
            val response = apiService.getTickets(userId)
            
            // Comparing with true makes a null success flag fail just like false.
            if (response.isSuccessful && response.body()?.success == true) {
                // Null fields get defaults. For example, a status of null or "  " becomes "OPEN",
                // but a null priority becomes "NORMAL" while an empty priority stays empty,
                // because only ?: is applied to it. A missing owner falls back to the userId that
                // was asked for.
                val tickets = response.body()?.items?.map { dto ->
                    Ticket(
                        id = dto.id,
                        userId = dto.userId ?: userId, // Fallback if needed
                        title = dto.title ?: "",
                        department = dto.department ?: "",
                        priority = dto.priority ?: "NORMAL",
                        status = (dto.status ?: "").ifBlank { "OPEN" },
                        unreadCount = dto.unreadCount ?: 0,
                        messages = dto.messages?.map { msgDto ->
                            TicketMessage(
                                id = msgDto.id,
                                ticketId = msgDto.ticketId,
                                senderType = (msgDto.senderType ?: "").ifBlank { "user" },
                                text = msgDto.text ?: "",
                                attachmentUrl = msgDto.attachmentUrl,
                                createdAt = msgDto.createdAt ?: ""
                            )
                        } ?: emptyList(),
                        createdAt = dto.createdAt ?: "",
                        updatedAt = dto.updatedAt ?: ""
                    )
                } ?: emptyList()
                
                Result2.Success(tickets)
            } else {
                // Used for non-successful responses or a false or null success flag; if there is
                // no body or no error text, the fixed message is returned.
                Result2.Failure(response.body()?.error ?: "خطا در دریافت لیست تیکت\u200cها.")
            }
        } catch (e: Exception) {
            // localizedMessage can be null, so the generic connection message is used as a
            // fallback.
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * Sends the first message of the ticket together with the ticket fields. fileData and fileName
     * are passed through unchanged and may both be null.
     */
    override suspend fun createTicket(
        userId: Int,
        title: String,
        department: String,
        priority: String,
        message: String,
        fileData: String?,
        fileName: String?
    ): Result2<Ticket> {
        return try {
            val response = apiService.createTicket(
                CreateTicketRequestDto(
                    userId = userId,
                    title = title,
                    department = department,
                    priority = priority,
                    text = message,
                    fileData = fileData,
                    fileName = fileName
                )
            )
            
            // Reading the ticket first lets a response that reports success but has no ticket fall
            // to the failure branch instead of producing an empty model.
            val dto = response.body()?.ticket
            if (response.isSuccessful && response.body()?.success == true && dto != null) {
                // Uses the same defaults as getTickets, so a newly created ticket and a listed
                // ticket look alike when fields are missing.
                Result2.Success(
                    Ticket(
                        id = dto.id,
                        userId = dto.userId ?: userId, // Fallback if needed
                        title = dto.title ?: "",
                        department = dto.department ?: "",
                        priority = dto.priority ?: "NORMAL",
                        status = (dto.status ?: "").ifBlank { "OPEN" },
                        unreadCount = dto.unreadCount ?: 0,
                        messages = dto.messages?.map { msgDto ->
                            TicketMessage(
                                id = msgDto.id,
                                ticketId = msgDto.ticketId,
                                senderType = (msgDto.senderType ?: "").ifBlank { "user" },
                                text = msgDto.text ?: "",
                                attachmentUrl = msgDto.attachmentUrl,
                                createdAt = msgDto.createdAt ?: ""
                            )
                        } ?: emptyList(),
                        createdAt = dto.createdAt ?: "",
                        updatedAt = dto.updatedAt ?: ""
                    )
                )
            } else {
                Result2.Failure(response.body()?.error ?: "خطا در ثبت تیکت.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * Both ids are sent. The userId argument also serves as the owner when the server leaves it
     * out.
     */
    override suspend fun getTicketDetail(ticketId: Int, userId: Int): Result2<Ticket> {
        return try {
            val response = apiService.getTicketDetail(ticketId, userId)
            val dto = response.body()?.ticket
            // As in createTicket, success needs the flag and a non-null ticket; a success body
            // with no ticket gives a Failure.
            if (response.isSuccessful && response.body()?.success == true && dto != null) {
                Result2.Success(
                    Ticket(
                        id = dto.id,
                        userId = dto.userId ?: userId,
                        title = dto.title ?: "",
                        department = dto.department ?: "",
                        priority = dto.priority ?: "NORMAL",
                        status = (dto.status ?: "").ifBlank { "OPEN" },
                        unreadCount = dto.unreadCount ?: 0,
                        messages = dto.messages?.map { msgDto ->
                            TicketMessage(
                                id = msgDto.id,
                                ticketId = msgDto.ticketId,
                                senderType = (msgDto.senderType ?: "").ifBlank { "user" },
                                text = msgDto.text ?: "",
                                attachmentUrl = msgDto.attachmentUrl,
                                createdAt = msgDto.createdAt ?: ""
                            )
                        } ?: emptyList(),
                        createdAt = dto.createdAt ?: "",
                        updatedAt = dto.updatedAt ?: ""
                    )
                )
            } else {
                Result2.Failure(response.body()?.error ?: "خطا در دریافت جزئیات تیکت.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * Returns only Unit, so the posted message is not handed back; to show it, the caller must
     * fetch the ticket again, for example with getTicketDetail.
     */
    override suspend fun replyTicket(
        ticketId: Int,
        userId: Int,
        message: String,
        fileData: String?,
        fileName: String?
    ): Result2<Unit> {
        return try {
            val response = apiService.replyTicket(
                ticketId,
                ReplyTicketRequestDto(
                    userId = userId,
                    text = message,
                    fileData = fileData,
                    fileName = fileName
                )
            )
            // Any body content besides the success flag and error text is ignored.
            if (response.isSuccessful && response.body()?.success == true) {
                Result2.Success(Unit)
            } else {
                Result2.Failure(response.body()?.error ?: "خطا در پاسخ به تیکت.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * Reports only whether the close request succeeded; the caller gets no updated status and must
     * fetch it again to see the change.
     */
    override suspend fun closeTicket(ticketId: Int, userId: Int): Result2<Unit> {
        return try {
            val response = apiService.closeTicket(ticketId, userId)
            if (response.isSuccessful && response.body()?.success == true) {
                Result2.Success(Unit)
            } else {
                Result2.Failure(response.body()?.error ?: "خطا در بستن تیکت.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * Has the same shape as closeTicket: Unit on success, otherwise the body error or the fixed
     * message.
     */
    override suspend fun deleteTicket(ticketId: Int, userId: Int): Result2<Unit> {
        return try {
            val response = apiService.deleteTicket(ticketId, userId)
            if (response.isSuccessful && response.body()?.success == true) {
                Result2.Success(Unit)
            } else {
                Result2.Failure(response.body()?.error ?: "خطا در حذف تیکت.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * Has no override, so it is not part of TicketRepository, and callers need this concrete class
     * to reach it. Its mapping differs from the others: priority and status fall back to "" and
     * blank values are kept, senderType is replaced only when null, so "" stays "", and each
     * message also gets its fileName.
     */
    suspend fun getLiveChatTicket(userId: Int): Result2<Ticket> {
        return try {
            val response = apiService.getLiveChatTicket(userId)
            // Read before the check so that a successful response with no ticket becomes a
            // Failure.
            val dto = response.body()?.ticket
            if (response.isSuccessful && response.body()?.success == true && dto != null) {
                Result2.Success(
                    Ticket(
                        id = dto.id,
                        userId = dto.userId ?: userId,
                        title = dto.title ?: "",
                        department = dto.department ?: "",
                        priority = dto.priority ?: "",
                        status = dto.status ?: "",
                        unreadCount = dto.unreadCount ?: 0,
                        messages = dto.messages?.map { msgDto ->
                            TicketMessage(
                                id = msgDto.id,
                                ticketId = msgDto.ticketId,
                                senderType = msgDto.senderType ?: "user",
                                text = msgDto.text ?: "",
                                attachmentUrl = msgDto.attachmentUrl,
                                fileName = msgDto.fileName,
                                createdAt = msgDto.createdAt ?: ""
                            )
                        } ?: emptyList(),
                        createdAt = dto.createdAt ?: "",
                        updatedAt = dto.updatedAt ?: ""
                    )
                )
            } else {
                // The fallback here is a separate message for the live-chat read, so it can be
                // told apart from ticket-detail errors.
                Result2.Failure(response.body()?.error ?: "خطا در دریافت گفتگوی آنلاین.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * Also not an override. It reuses ReplyTicketRequestDto but passes no ticket id, so the server
     * alone decides which conversation receives the message.
     */
    suspend fun sendLiveChatMessage(
        userId: Int,
        message: String,
        fileData: String?,
        fileName: String?
    ): Result2<Unit> {
        return try {
            val response = apiService.sendLiveChatMessage(
                ReplyTicketRequestDto(
                    userId = userId,
                    text = message,
                    fileData = fileData,
                    fileName = fileName
                )
            )
            // Returns Unit like replyTicket, so to show the sent message the live-chat ticket must
            // be fetched again with getLiveChatTicket.
            if (response.isSuccessful && response.body()?.success == true) {
                Result2.Success(Unit)
            } else {
                Result2.Failure(response.body()?.error ?: "خطا در ارسال پیام چت.")
            }
        } catch (e: Exception) {
            // Same exception handling as the other methods: the localized message or the generic
            // connection message.
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }
}
