/*
 * Wraps a channel-messages reply: a success flag, a nullable message list and a nullable error.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class ChannelMessagesResponseDto(
    @SerializedName("success") val success: Boolean,
    @SerializedName("messages") val messages: List<ChannelMessageDto>? = null,
    @SerializedName("error") val error: String? = null
)
