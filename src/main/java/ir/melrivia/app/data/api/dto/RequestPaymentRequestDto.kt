/*
 * Asks the server to start a payment for a plan. The duration defaults to "1m", the discount code
 * to none, and the redirect to a fixed app URI.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class RequestPaymentRequestDto(
    @SerializedName("userId") val userId: Int,
    @SerializedName("planName") val planName: String,
    @SerializedName("duration") val duration: String = "1m",
    @SerializedName("discountCode") val discountCode: String? = null,
    @SerializedName("redirectUrl") val redirectUrl: String? = "melrivia://app/payment/result"
)
