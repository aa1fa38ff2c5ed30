/*
 * Reply to starting a purchase: success flag, sku, price token, amount, days and error text.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field but success is nullable, so keys absent from the JSON read as null.
 */
data class IabInitiateResponseDto(
    @SerializedName("success") val success: Boolean,
    @SerializedName("store") val store: String? = null,
    @SerializedName("sku") val sku: String? = null,
    @SerializedName("dynamicPriceToken") val dynamicPriceToken: String? = null,
    @SerializedName("amount") val amount: Long? = null,
    @SerializedName("durationDays") val durationDays: Int? = null,
    @SerializedName("planKey") val planKey: String? = null,
    @SerializedName("error") val error: String? = null
)
