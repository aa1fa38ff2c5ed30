/*
 * Shows StatsScreen with a Hilt-provided StatsViewModel and the tab-switching callback; it gets no
 * back action.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import ir.melrivia.app.ui.screens.stats.StatsScreen
import ir.melrivia.app.ui.screens.stats.StatsViewModel

internal class StatsDestination(private val navigateTab: (String) -> Unit) {
    @Composable
    fun render(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // hiltViewModel returns the same instance across recompositions while its store owner
        // lives.
        StatsScreen(hiltViewModel<StatsViewModel>(), navigateTab)
    }
}
