/*
 * A callable that, when invoked, passes the dashboard route string to the given navigation
 * callback.
 */
package ir.melrivia.app.ui.screens.schedule

import ir.melrivia.app.ui.navigation.Route

class ScheduleNavigateFirstAction(
    private val onNavigate: (String) -> Unit,
) : () -> Unit {
    override fun invoke() = onNavigate(Route.DashboardRoute.route)
}
