/*
 * Serves as an onClick value, and each call sends the schedule route to onNavigate.
 */
package ir.melrivia.app.ui.components

import ir.melrivia.app.ui.navigation.Route

internal class CalendarNavigation(
    internal val onNavigate: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onNavigate(Route.ScheduleRoute.route)
    }
}
