/*
 * A callable that, when invoked, passes the composer route string to the given navigation
 * callback.
 */
package ir.melrivia.app.ui.screens.schedule

import ir.melrivia.app.ui.navigation.Route

class ScheduleNavigateSecondAction(
    private val onNavigate: (String) -> Unit,
) : () -> Unit {
    override fun invoke() = onNavigate(Route.ComposerRoute.route)
}
