/*
 * Shows AddRefChannelScreen with a Hilt-provided ChannelsViewModel and a back action that pops the
 * controller's stack.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import ir.melrivia.app.ui.screens.channels.AddRefChannelScreen
import ir.melrivia.app.ui.screens.channels.ChannelsViewModel

internal class AddRefChannelDestination(private val navController: NavController) {
    @Composable
    fun render(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Resolved from the composition's current view model store owner, so the same instance
        // survives recomposition until that owner is cleared.
        val vm: ChannelsViewModel = hiltViewModel()
        AddRefChannelScreen(vm, AddRefChannelBackAction(navController))
    }
}
