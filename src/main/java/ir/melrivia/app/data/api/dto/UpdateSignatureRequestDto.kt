/*
 * Gson request body for a channel's signature settings; only channelId is required, the rest fall
 * back to defaults when built in Kotlin.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class UpdateSignatureRequestDto(
    @SerializedName("channelId") val channelId: Int,
    @SerializedName("signature") val signature: String? = null,
    @SerializedName("signatureEnabled") val signatureEnabled: Boolean = false,
    @SerializedName("signaturePosition") val signaturePosition: String = "bottom"
)
