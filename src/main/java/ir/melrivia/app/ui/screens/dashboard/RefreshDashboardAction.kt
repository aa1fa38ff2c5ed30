/*
 * Asks DashboardViewModel to reload the dashboard, passing true to loadDashboard.
 */
package ir.melrivia.app.ui.screens.dashboard

class RefreshDashboardAction(private val viewModel: DashboardViewModel) : () -> Unit {
    override fun invoke() { viewModel.loadDashboard(true) }
}
