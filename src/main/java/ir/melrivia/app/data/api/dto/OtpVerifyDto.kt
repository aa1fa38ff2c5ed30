/*
 * Request body for checking an OTP: phone and code are required, while referral code, device
 * model, OS, app version and store source are optional.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves out null fields by default, so optional details left unset are omitted from the sent
 * JSON.
 */
data class OtpVerifyDto(
        @SerializedName("phone") val phone: String,
        @SerializedName("code") val code: String,
        @SerializedName("referralCode") val referralCode: String? = null,
        @SerializedName("deviceModel") val deviceModel: String? = null,
        @SerializedName("osVersion") val osVersion: String? = null,
        @SerializedName("appVersion") val appVersion: String? = null,
        @SerializedName("storeSource") val storeSource: String? = null,
)
