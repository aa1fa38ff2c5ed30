/*
 * Wraps a reply to a transactions request: a success flag, with a nullable list of TransactionDto
 * and a nullable error message.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class TransactionsResponseDto(
    @SerializedName("success") val success: Boolean,
    @SerializedName("transactions") val transactions: List<TransactionDto>? = null,
    @SerializedName("error") val error: String? = null
)
