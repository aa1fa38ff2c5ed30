/*
 * A callable action that sets the shared tab index to 1, the second tab, then asks the view model
 * to load transactions.
 */
package ir.melrivia.app.ui.screens.subscription

import androidx.compose.runtime.MutableIntState

class SelectSecondTabAction(
    private val viewModel: SubscriptionViewModel,
    private val selectedTab: MutableIntState
) : () -> Unit {
    override fun invoke() {
        selectedTab.intValue = 1
        viewModel.loadTransactions()
    }
}
