/*
 * Passes the schedule route to onNavigate, and the pending-posts stat card uses it as its click.
 */
package ir.melrivia.app.ui.screens.dashboard

import ir.melrivia.app.ui.navigation.Route

class NavigateScheduleRouteAction(private val onNavigate: (String) -> Unit) : () -> Unit {
    override fun invoke() { onNavigate(Route.ScheduleRoute.route) }
}
