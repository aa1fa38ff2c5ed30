/*
 * Pairs a discount code with a plan name under the JSON keys code and planName.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class ApplyDiscountRequestDto(
    @SerializedName("code")     val code:     String,
    @SerializedName("planName") val planName: String
)
