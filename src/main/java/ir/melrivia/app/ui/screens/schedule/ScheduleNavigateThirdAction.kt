/*
 * A callable that, like the second action, sends the composer route string to the navigation
 * callback.
 */
package ir.melrivia.app.ui.screens.schedule

import ir.melrivia.app.ui.navigation.Route

class ScheduleNavigateThirdAction(
    private val onNavigate: (String) -> Unit,
) : () -> Unit {
    override fun invoke() = onNavigate(Route.ComposerRoute.route)
}
