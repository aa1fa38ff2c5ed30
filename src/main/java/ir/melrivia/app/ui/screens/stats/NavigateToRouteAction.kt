package ir.melrivia.app.ui.screens.stats

import ir.melrivia.app.ui.navigation.Route

/**
 * Ignores any context and always navigates to the schedule route when invoked.
 */
class NavigateToRouteAction(
    private val onNavigate: (Route) -> Unit
) : () -> Unit {
    override fun invoke() {
        onNavigate(Route.ScheduleRoute)
    }
}
