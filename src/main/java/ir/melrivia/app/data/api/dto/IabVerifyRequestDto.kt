/*
 * Request body for verifying an in-app store purchase, mapped to JSON by Gson through each
 * @SerializedName key.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Omitted arguments give null orderId and discountCode, duration "1m" and this app's package name.
 */
data class IabVerifyRequestDto(
    @SerializedName("userId") val userId: Int,
    @SerializedName("store") val store: String,
    @SerializedName("sku") val sku: String,
    @SerializedName("purchaseToken") val purchaseToken: String,
    @SerializedName("orderId") val orderId: String? = null,
    @SerializedName("planName") val planName: String,
    @SerializedName("duration") val duration: String = "1m",
    @SerializedName("discountCode") val discountCode: String? = null,
    @SerializedName("packageName") val packageName: String = "ir.melrivia.app"
)
