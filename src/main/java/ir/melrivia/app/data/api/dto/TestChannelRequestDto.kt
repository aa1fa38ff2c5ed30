/*
 * Request body with the platform and chat id of a channel to test; token defaults to null.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class TestChannelRequestDto(
    @SerializedName("platform") val platform: String,
    @SerializedName("chatId") val chatId: String,
    @SerializedName("token") val token: String? = null,
)
