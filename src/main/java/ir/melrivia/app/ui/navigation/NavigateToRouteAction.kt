package ir.melrivia.app.ui.navigation

import androidx.navigation.NavHostController

internal class NavigateToRouteAction(private val navController: NavHostController) :
    () -> Unit {
    override operator fun invoke() {
        navController.navigate(
            Route.SubscriptionRoute.route,
            DefaultNavigateOptions::configure
        )
    }
}
