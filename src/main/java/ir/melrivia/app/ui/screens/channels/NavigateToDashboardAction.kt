/*
 * A no-argument callback that hands the dashboard route to the given navigate function.
 */
package ir.melrivia.app.ui.screens.channels

import ir.melrivia.app.ui.navigation.Route

internal class NavigateToDashboardAction(
    private val onNavigate: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onNavigate(Route.DashboardRoute.route)
    }
}
