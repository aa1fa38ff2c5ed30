/*
 * Builds the schedule screen for the navigation graph by handing ScheduleScreen a Hilt-provided
 * ScheduleViewModel and the tab callback given at construction.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import ir.melrivia.app.ui.screens.schedule.ScheduleScreen
import ir.melrivia.app.ui.screens.schedule.ScheduleViewModel

/**
 * Provides the schedule destination composable.
 *
 * @param navigateTab Callback navigating to a tab.
 */
class ScheduleDestination(private val navigateTab: (String) -> Unit) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Called with no owner argument, hiltViewModel() ties the instance to the current back
        // stack entry, so recompositions reuse it.
        val viewModel: ScheduleViewModel = hiltViewModel()

        ScheduleScreen(viewModel, navigateTab)
    }
}
