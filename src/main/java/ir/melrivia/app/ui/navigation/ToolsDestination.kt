/*
 * Shows BotsToolsScreen with the tab-switching callback and a back action that pops the
 * controller's stack; no view model is created here.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import ir.melrivia.app.ui.screens.tools.BotsToolsScreen

internal class ToolsDestination(
    private val navigateTab: (String) -> Unit,
    private val navController: NavController
) {
    @Composable
    fun render(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Both the animation scope and the back stack entry go unused.
        BotsToolsScreen(navigateTab, ToolsPopBackAction(navController))
    }
}
