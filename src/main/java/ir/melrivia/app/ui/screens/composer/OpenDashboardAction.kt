/*
 * Goes to the dashboard by passing its route string to the navigation callback given in the
 * constructor.
 */
package ir.melrivia.app.ui.screens.composer

import ir.melrivia.app.ui.navigation.Route

class OpenDashboardAction(private val onNavigate: (String) -> Unit) : () -> Unit {
    operator override fun invoke() {
        this.onNavigate.invoke(Route.DashboardRoute.route)
    }
}
