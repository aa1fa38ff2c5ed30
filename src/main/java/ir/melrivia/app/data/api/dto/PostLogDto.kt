package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Gson runs the constructor and an absent field takes its default
 * rather than null. One class thus reads both a post entry with its results list and a single
 * per-channel entry with channelId, success and messageId. The error text is read from "error_message" or "error", and the type from "type" or
 * "post_type".
 */
data class PostLogDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName(value="sync_group_id", alternate=["syncGroupId"]) val syncGroupId: String? = null,
    @SerializedName(value="user_id", alternate=["userId"]) val userId: Int = 0,
    @SerializedName("text") val text: String = "",
    @SerializedName(value="media_url", alternate=["mediaUrl"]) val mediaUrl: String? = null,
    @SerializedName(value="media_type", alternate=["mediaType"]) val mediaType: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName(value="created_at", alternate=["createdAt"]) val createdAt: String? = null,
    @SerializedName("results") val results: List<PostResultDto>? = null,
    @SerializedName(value="channel_id", alternate=["channelId"]) val channelId: Int? = null,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName(value="chat_id", alternate=["chatId"]) val chatId: String? = null,
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName(value="error_message", alternate=["error"]) val errorMessage: String? = null,
    @SerializedName(value="message_id", alternate=["messageId"]) val messageId: String? = null,
    @SerializedName(value="type", alternate=["post_type"]) val type: String? = null,
    @SerializedName(value="scheduled_post_id", alternate=["scheduledPostId"]) val scheduledPostId: Int? = null,
    @SerializedName(value="is_source", alternate=["isSource"]) val isSource: Boolean? = null
)
