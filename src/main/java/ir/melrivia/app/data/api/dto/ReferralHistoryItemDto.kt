/*
 * Gson model of one referral history entry: its type, days granted, masked phone and date string.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class ReferralHistoryItemDto(
    @SerializedName("type") val type: String,
    @SerializedName("days") val days: Int,
    @SerializedName("maskedPhone") val maskedPhone: String,
    @SerializedName("date") val date: String
)
