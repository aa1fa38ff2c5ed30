/*
 * Passes the schedule route to onNavigate, the same target as NavigateScheduleRouteAction.
 */
package ir.melrivia.app.ui.screens.dashboard

import ir.melrivia.app.ui.navigation.Route

class NavigateSixthRouteAction(private val onNavigate: (String) -> Unit) : () -> Unit {
    override fun invoke() { onNavigate(Route.ScheduleRoute.route) }
}
