/*
 * Gson reads a reply into one object: a success flag, optional message or error text, a
 * registration flag, and chat id and username fields. Keys missing from the JSON keep the
 * constructor defaults.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class TestChannelResponseDto(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") val error: String? = null,
    @SerializedName("alreadyRegistered") val alreadyRegistered: Boolean? = null,
    @SerializedName("chatId") val chatId: String? = null,
    @SerializedName("resolvedChatId") val resolvedChatId: String? = null,
    @SerializedName("resolvedUsername") val resolvedUsername: String? = null
)
