/*
 * Wraps a notification list with an unread count, a success flag and error text, as Gson reads
 * them from a reply.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The list may arrive under notifications or items; it stays null when neither key appears, so
 * callers must check for null.
 */
data class NotificationsResponseDto(
        @SerializedName("success") val success: Boolean = false,
        @SerializedName(value = "notifications", alternate = ["items"]) val notifications:
                List<NotificationItemDto>? =
                null,
        @SerializedName("unreadCount") val unreadCount: Int = 0,
        @SerializedName("error") val error: String? = null
)
