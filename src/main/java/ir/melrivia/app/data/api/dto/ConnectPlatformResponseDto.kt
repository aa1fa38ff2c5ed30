/*
 * Models the reply to a connect-platform request, with a success flag, the connected channel and
 * optional message, error and registration details.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * alreadyRegistered is a nullable Boolean, so a missing key stays distinct from an explicit false.
 */
data class ConnectPlatformResponseDto(
    @SerializedName("success") val success: Boolean = false,
    
    // هر دو کلید channel و data در همین فیلد خوانده می‌شوند
    @SerializedName(value = "channel", alternate = ["data"]) 
    val channel: PlatformConnectorDto? = null, 
    
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") val error: String? = null,
    
    @SerializedName("alreadyRegistered") val alreadyRegistered: Boolean? = null,
    @SerializedName("chatId") val chatId: String? = null,
    @SerializedName("supportId") val supportId: String? = null
)
