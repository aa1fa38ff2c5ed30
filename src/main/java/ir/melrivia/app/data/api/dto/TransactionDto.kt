/*
 * Holds one payment transaction as Gson reads it from a JSON reply. Only id and amount are
 * non-null; every other field is nullable and defaults to null in Kotlin.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class TransactionDto(
    @SerializedName("id") val id: Int,
    @SerializedName("amount") val amount: Long,
    @SerializedName("authority") val authority: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("plan_name", alternate = ["planName"]) val planName: String? = null,
    @SerializedName("duration_days", alternate = ["durationDays"]) val durationDays: Int? = null,
    @SerializedName("ref_id", alternate = ["refId"]) val refId: String? = null,
    @SerializedName("created_at", alternate = ["createdAt"]) val createdAt: String? = null
)
