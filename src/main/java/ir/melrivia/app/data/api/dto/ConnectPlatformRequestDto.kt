/*
 * Carries the request body for connecting a platform chat, sent with camelCase keys that match the
 * property names.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * parentId, userId, platform and chatId are required; when built in Kotlin, signatureEnabled
 * defaults to false and signaturePosition to "bottom".
 */
data class ConnectPlatformRequestDto(
    @SerializedName("parentId") val parentId: Int,
    @SerializedName("userId") val userId: Int,
    @SerializedName("platform") val platform: String,
    @SerializedName("chatId") val chatId: String,
    @SerializedName("token") val token: String? = null,
    @SerializedName("signature") val signature: String? = null,
    @SerializedName("signatureEnabled") val signatureEnabled: Boolean = false,
    @SerializedName("signaturePosition") val signaturePosition: String = "bottom",
    @SerializedName("channelId") val channelId: Int? = null,
    @SerializedName("name") val name: String? = null
)
