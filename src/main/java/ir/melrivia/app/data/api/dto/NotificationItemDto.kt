/*
 * Maps one notification record from JSON with Gson; each renamed field reads either its snake_case
 * key or, through alternate, its camelCase form.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Reading accepts any listed key, but writing uses only the first name, so body is written out
 * under message and userId under user_id.
 */
data class NotificationItemDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName(value = "user_id", alternate = ["userId"]) val userId: Int? = null,
    @SerializedName("title") val title: String? = "",
    @SerializedName(value = "message", alternate = ["body"]) val body: String? = "",
    @SerializedName(value = "is_global", alternate = ["isGlobal"]) val isGlobal: Boolean = false,
    @SerializedName(value = "is_read", alternate = ["isRead"]) val isRead: Boolean = false,
    @SerializedName(value = "link_url", alternate = ["linkUrl"]) val linkUrl: String? = null,
    @SerializedName(value = "created_at", alternate = ["createdAt"]) val createdAt: String? = ""
)
