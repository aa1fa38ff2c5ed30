/*
 * Shows AutoForwardScreen with a Hilt view model, the tab-switching callback passed through
 * unchanged, and a back action that pops the controller's stack.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import ir.melrivia.app.ui.screens.autoforward.AutoForwardScreen
import ir.melrivia.app.ui.screens.autoforward.AutoForwardViewModel

internal class AutoForwardDestination(
    private val navigateTab: (String) -> Unit,
    private val navController: NavController
) {
    @Composable
    fun render(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Resolved from the composition's current view model store owner, so it outlives
        // recomposition.
        val vm: AutoForwardViewModel = hiltViewModel()
        AutoForwardScreen(vm, navigateTab, AutoForwardPopBackAction(navController))
    }
}
