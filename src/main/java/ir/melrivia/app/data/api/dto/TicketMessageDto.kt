/*
 * Describes one message in a ticket thread, with an optional attachment link and file name.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * senderType defaults to "user" and attachmentUrl to null when the JSON omits them. The time,
 * created_at and createdAt keys all fill createdAt.
 */
data class TicketMessageDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName(value = "ticket_id", alternate = ["ticketId"]) val ticketId: Int = 0,
    @SerializedName(value = "sender", alternate = ["sender_type", "senderType"]) val senderType: String? = "user",
    @SerializedName("text") val text: String? = "",
    @SerializedName(value = "fileUrl", alternate = ["attachment_url", "attachmentUrl"]) val attachmentUrl: String? = null,
    @SerializedName(value = "fileName", alternate = ["file_name"]) val fileName: String? = null,
    @SerializedName(value = "time", alternate = ["created_at", "createdAt"]) val createdAt: String? = ""
)
