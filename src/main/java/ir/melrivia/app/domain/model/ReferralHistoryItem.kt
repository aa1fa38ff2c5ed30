/*
 * Holds one referral history entry: its type, days, masked phone and date.
 */
package ir.melrivia.app.domain.model

data class ReferralHistoryItem(
    val type: String,
    val days: Int,
    val maskedPhone: String,
    val date: String
)
