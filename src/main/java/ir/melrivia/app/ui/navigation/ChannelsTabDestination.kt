package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import ir.melrivia.app.ui.screens.channels.ChannelsScreen
import ir.melrivia.app.ui.screens.channels.ChannelsViewModel

internal class ChannelsTabDestination(private val navigateTab: (String) -> Unit) {
    @Composable
    fun render(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Tab-level entry with no back action; its view model instance is separate from the one
        // AddRefChannelDestination gets.
        val vm: ChannelsViewModel = hiltViewModel()
        ChannelsScreen(vm, navigateTab)
    }
}
