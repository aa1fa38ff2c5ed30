/*
 * Opens the dashboard route, first popping the back stack to the existing dashboard entry under
 * PopUpToInclusive's popUpTo settings.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavHostController

internal class NavigateToDashboardReplacingAction(private val navController: NavHostController) :
    () -> Unit {
    override operator fun invoke() {
        navController.navigate(
            Route.DashboardRoute.route,
            PopUpToDashboardInclusiveOptions::configure
        )
    }
}
