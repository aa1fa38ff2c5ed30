/*
 * Shows AboutScreen for a navigation entry and hands it a back action that pops the controller's
 * stack.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import ir.melrivia.app.ui.screens.about.AboutScreen

internal class AboutDestination(private val navController: NavController) {
    @Composable
    fun render(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A new back action is built on each recomposition; neither the animation scope nor the
        // entry is read.
        AboutScreen(AboutPopBackAction(navController))
    }
}
