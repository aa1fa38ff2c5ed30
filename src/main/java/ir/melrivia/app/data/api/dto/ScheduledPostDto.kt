package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Snake_case and camelCase names both map; serializing writes the snake_case one.
 */
data class ScheduledPostDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName(value = "user_id", alternate = ["userId"]) val userId: Int = 0,
    @SerializedName("text") val text: String = "",
    @SerializedName(value = "media_url", alternate = ["mediaUrl"]) val mediaUrl: String? = null,
    @SerializedName(value = "media_type", alternate = ["mediaType"]) val mediaType: String? = null,
    @SerializedName(value = "channel_ids", alternate = ["channelIds"]) val channelIds: List<Int>? = null,
    @SerializedName(value = "scheduled_at", alternate = ["scheduledAt"]) val scheduledAt: String = "",
    @SerializedName("status") val status: String? = null,
    @SerializedName(value = "created_at", alternate = ["createdAt"]) val createdAt: String? = null
)
