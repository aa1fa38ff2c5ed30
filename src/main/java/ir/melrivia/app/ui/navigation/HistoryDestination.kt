package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.melrivia.app.ui.screens.history.HistoryScreen
import ir.melrivia.app.ui.screens.history.HistoryViewModel

/**
 * Provides the history destination composable.
 *
 * @param navigateTab Callback navigating to a tab.
 * @param navController NavController used by the screen's back action.
 */
class HistoryDestination(
    private val navigateTab: (String) -> Unit,
    private val navController: NavHostController
    ) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The ViewModel is scoped to this back stack entry, so it survives recomposition and is
        // cleared once the entry leaves the back stack.
        val viewModel: HistoryViewModel = hiltViewModel()

        HistoryScreen(viewModel, navigateTab, RouteBackAction(navController))
    }
}
