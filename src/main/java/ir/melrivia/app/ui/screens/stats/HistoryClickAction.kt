/*
 * A no-argument callback object that switches the stats view model to the "history" tab.
 */
package ir.melrivia.app.ui.screens.stats

internal class HistoryClickAction(private val viewModel: StatsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setTab("history")
    }
}
