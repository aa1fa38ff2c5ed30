/*
 * Each call passes the captured sKey unchanged to the view model's setStatusFilter.
 */
package ir.melrivia.app.ui.screens.stats

internal class SetStatusFilterAction(private val viewModel: StatsViewModel, private val sKey: String) : () -> Unit { 
    override fun invoke() { viewModel.setStatusFilter(sKey) } 
}
