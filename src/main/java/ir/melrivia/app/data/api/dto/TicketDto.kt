/*
 * Describes one support ticket as Gson reads it from JSON, with nested TicketMessageDto entries.
 * Alternate keys let snake_case and camelCase payloads fill the same property.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor, and keys absent from the
 * JSON keep these values. If several alternate keys for one property appear, Gson keeps the last
 * one it reads.
 */
data class TicketDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName(value = "user_id", alternate = ["userId"]) val userId: Int? = 0,
    @SerializedName(value = "title", alternate = ["subject"]) val title: String? = "",
    @SerializedName("department") val department: String? = "",
    @SerializedName("priority") val priority: String? = "NORMAL",
    @SerializedName("status") val status: String? = "OPEN",
    @SerializedName(value = "unreadByUser", alternate = ["unread_by_user", "unread_count", "unreadCount"]) val unreadCount: Int? = 0,
    @SerializedName("messages") val messages: List<TicketMessageDto>? = null,
    @SerializedName(value = "createdAt", alternate = ["created_at"]) val createdAt: String? = "",
    @SerializedName(value = "updatedAt", alternate = ["updated_at"]) val updatedAt: String? = ""
)
