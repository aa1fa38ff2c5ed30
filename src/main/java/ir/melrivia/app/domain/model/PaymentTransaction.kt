/*
 * Payment record with amount as a Long; planName, durationDays and refId default to null.
 */
package ir.melrivia.app.domain.model

data class PaymentTransaction(
    val id: Int,
    val amount: Long,
    val authority: String,
    val status: String,
    val planName: String? = null,
    val durationDays: Int? = null,
    val refId: String? = null,
    val createdAt: String
)
