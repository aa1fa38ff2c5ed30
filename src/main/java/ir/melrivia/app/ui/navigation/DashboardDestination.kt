package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.ui.screens.dashboard.DashboardScreen
import ir.melrivia.app.ui.screens.dashboard.DashboardViewModel

/**
 * Provides the dashboard destination composable.
 *
 * @param userPreferences User preferences passed to the dashboard screen.
 * @param navigateTab Callback navigating to a tab.
 * @param navController NavController used to open the auth route with a cleared back stack.
 */
class DashboardDestination(
    private val userPreferences: UserPreferences,
    private val navigateTab: (String) -> Unit,
    private val navController: NavHostController
    ) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Scoped to this back stack entry, like the other destinations.
        val viewModel: DashboardViewModel = hiltViewModel()

        DashboardScreen(viewModel, userPreferences, navigateTab, {
            navController.navigate(Route.AuthRoute.route) {
                // Popping up to 0 inclusive removes every entry, so back from the auth route
                // cannot return to the dashboard or anything beneath it.
                popUpTo(0) { inclusive = true }
            }
        })
    }
}
