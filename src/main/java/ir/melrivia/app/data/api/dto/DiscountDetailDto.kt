/*
 * Pairs a discount code with its whole-number percentage off.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class DiscountDetailDto(
    @SerializedName("code") val code: String,

    @SerializedName("discountPercent") val discountPercent: Int
)
