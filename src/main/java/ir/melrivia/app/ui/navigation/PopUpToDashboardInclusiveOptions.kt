/*
 * Navigation options that pop back to the dashboard entry, passing PopUpToInclusive's builder to
 * popUpTo.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object PopUpToDashboardInclusiveOptions {
    fun configure(navigate: NavOptionsBuilder) {
        navigate.popUpTo(Route.DashboardRoute.route, PopUpToInclusive::configure)

    }
}
