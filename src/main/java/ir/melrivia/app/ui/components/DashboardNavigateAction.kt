package ir.melrivia.app.ui.components

import ir.melrivia.app.ui.navigation.Route

/**
 * Adapts onNavigate to a no-argument callback fixed to DashboardRoute.
 */
private class DashboardNavigateAction(
    private val onNavigate: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onNavigate(Route.DashboardRoute.route)
    }
}
