/*
 * Options for reaching the dashboard: pop up to the auth entry and remove it too, so back does not
 * return to auth.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object NavigateToDashboard {
    fun configureNavigation(navigate: NavOptionsBuilder) {
        navigate.popUpTo(Route.AuthRoute.route, DashboardPopUpTo::configurePopUpTo)
    }
}
