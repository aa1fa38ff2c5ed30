/*
 * Turns the view model's transaction loading into a no-argument callback.
 */
package ir.melrivia.app.ui.screens.subscription

internal class LoadTransactionsRef(private val viewModel: SubscriptionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadTransactions()
    }
}
