/*
 * Wraps loadStats as a no-argument function usable as an onClick handler.
 */
package ir.melrivia.app.ui.screens.stats

class ReloadStatsAction(
    private val viewModel: StatsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.loadStats()
    }
}
