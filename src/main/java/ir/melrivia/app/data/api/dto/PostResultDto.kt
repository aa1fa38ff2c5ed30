/*
 * Gson model of one channel's posting outcome, where camelCase and snake_case keys both
 * deserialize into the same field.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep the defaults here, such as channelId 0 and success false.
 */
data class PostResultDto(
    @SerializedName(value = "channelId", alternate = ["channel_id"]) val channelId: Int = 0,
    @SerializedName("platform") val platform: String = "",
    @SerializedName("success") val success: Boolean = false,
    @SerializedName(value = "error", alternate = ["errorMessage", "error_message"]) val error: String? = null,
    @SerializedName(value = "messageId", alternate = ["message_id"]) val messageId: String? = null
)
