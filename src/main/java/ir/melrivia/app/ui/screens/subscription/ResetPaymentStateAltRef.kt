/*
 * No-argument callback that asks the view model to reset payment state.
 */
package ir.melrivia.app.ui.screens.subscription

internal class ResetPaymentStateAltRef(private val viewModel: SubscriptionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.resetPaymentState()
    }
}
