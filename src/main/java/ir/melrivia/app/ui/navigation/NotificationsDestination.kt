/*
 * Builds the notifications screen for the navigation graph, giving NotificationsScreen a
 * Hilt-provided view model and a back lambda that works through the NavController held at
 * construction.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.melrivia.app.ui.screens.notifications.NotificationsScreen
import ir.melrivia.app.ui.screens.notifications.NotificationsViewModel

/**
 * Provides the notifications destination composable.
 *
 * @param navController NavController used for navigation up.
 */
class NotificationsDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val viewModel: NotificationsViewModel = hiltViewModel()

        // The trailing lambda is the screen's up action; it calls navigateUp() directly, as
        // NavigateUpAction does.
        NotificationsScreen(viewModel) {
            navController.navigateUp()
        }
    }
}
