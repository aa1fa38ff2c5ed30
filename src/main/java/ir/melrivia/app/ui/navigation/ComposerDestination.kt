/*
 * Builds the composer screen for the navigation graph by handing ComposerScreen a Hilt-provided
 * ComposerViewModel and the tab callback given at construction.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import ir.melrivia.app.ui.screens.composer.ComposerScreen
import ir.melrivia.app.ui.screens.composer.ComposerViewModel

/**
 * Provides the composer destination composable.
 *
 * @param navigateTab Callback navigating to a tab.
 */
class ComposerDestination(private val navigateTab: (String) -> Unit) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Called with no owner argument, hiltViewModel() ties the instance to the current back
        // stack entry, so recompositions reuse it.
        val viewModel: ComposerViewModel = hiltViewModel()

        ComposerScreen(viewModel, navigateTab)
    }
}
