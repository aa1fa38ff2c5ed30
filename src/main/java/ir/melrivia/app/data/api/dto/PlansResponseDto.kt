/*
 * Gson-mapped plans reply: a success flag, whether the payment gateway is on, the plan settings,
 * and any error text.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * success has no default, so code that builds this object must pass it, while
 * paymentGatewayEnabled falls back to true.
 */
data class PlansResponseDto(
        @SerializedName("success") val success: Boolean,
        @SerializedName("paymentGatewayEnabled") val paymentGatewayEnabled: Boolean = true,
        @SerializedName("plans") val plans: PlansConfigDto? = null,
        @SerializedName("error") val error: String? = null
)
