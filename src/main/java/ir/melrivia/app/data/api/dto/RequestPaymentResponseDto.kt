/*
 * Reply to a payment start request. On success it may carry a payment URL and authority; otherwise
 * it may carry an error.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class RequestPaymentResponseDto(
    @SerializedName("success") val success: Boolean,
    @SerializedName("paymentUrl") val paymentUrl: String? = null,
    @SerializedName("authority") val authority: String? = null,
    @SerializedName("error") val error: String? = null
)
