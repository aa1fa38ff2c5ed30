/*
 * Action object that, on invoke, navigates to the settings route through onNavigate.
 */
package ir.melrivia.app.ui.screens.dashboard

import ir.melrivia.app.ui.navigation.Route

class NavigateThirdRouteAction(private val onNavigate: (String) -> Unit) : () -> Unit {
    override fun invoke() { onNavigate(Route.SettingsRoute.route) }
}
