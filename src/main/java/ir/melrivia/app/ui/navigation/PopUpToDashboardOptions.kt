/*
 * Pops entries above the dashboard but keeps the dashboard itself, since no inclusive flag is set.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object PopUpToDashboardOptions {
    fun configure(navigate: NavOptionsBuilder) {
        navigate.popUpTo(Route.DashboardRoute.route)

    }
}
