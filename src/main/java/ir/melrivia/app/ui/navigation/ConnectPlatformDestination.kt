/*
 * Shows ConnectPlatformScreen for the parentId taken from the back stack entry, with a Hilt view
 * model and a pop-back action.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import ir.melrivia.app.ui.screens.channels.ChannelsViewModel
import ir.melrivia.app.ui.screens.channels.ConnectPlatformScreen

internal class ConnectPlatformDestination(private val navController: NavController) {
    @Composable
    fun render(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Falls back to 0 when the entry has no arguments bundle; getInt also yields 0 when the
        // key is absent.
        val id = backStackEntry.arguments?.getInt("parentId") ?: 0
        val vm: ChannelsViewModel = hiltViewModel()
        ConnectPlatformScreen(id, vm, ConnectPlatformBackAction(navController))
    }
}
