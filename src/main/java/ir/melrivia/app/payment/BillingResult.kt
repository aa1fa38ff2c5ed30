/*
 * Models a purchase outcome as a Success carrying the token, a Failure with a message, or
 * Cancelled.
 */
package ir.melrivia.app.payment

sealed class BillingResult {
    data class Success(
        val sku: String,
        val purchaseToken: String,
        val orderId: String? = null
    ) : BillingResult()

    data class Failure(val message: String) : BillingResult()
    object Cancelled : BillingResult()
}
