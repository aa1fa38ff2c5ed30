/*
 * Wraps the view model's payment-state reset as a no-argument callback.
 */
package ir.melrivia.app.ui.screens.subscription

internal class ResetPaymentStateRef(private val viewModel: SubscriptionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.resetPaymentState()
    }
}
