/*
 * Options for switching tabs: pop back to the dashboard entry while saving the popped entries'
 * state. An entry already on top is reused, and previously saved state is restored.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object NavigateToDashboardSingleTop {
    fun configureNavigation(navigate: NavOptionsBuilder) {
        navigate.popUpTo(Route.DashboardRoute.route, DashboardSingleTopPopUpTo::configurePopUpTo)
        navigate.launchSingleTop = true
        navigate.restoreState = true
    }
}
