/*
 * A no-argument callback object that switches the stats view model to the "queue" tab.
 */
package ir.melrivia.app.ui.screens.stats

internal class QueueClickAction(private val viewModel: StatsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setTab("queue")
    }
}
