/*
 * Opens the subscription screen after popping everything above the dashboard, so Back from it
 * returns to the dashboard.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavHostController

internal class NavigateToSubscriptionAction(private val navController: NavHostController) :
    () -> Unit {
    override operator fun invoke() {
        navController.navigate(
            Route.SubscriptionRoute.route,
            PopUpToDashboardOptions::configure
        )
    }
}
