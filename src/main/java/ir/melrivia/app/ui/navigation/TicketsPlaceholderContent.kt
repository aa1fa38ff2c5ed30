package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.melrivia.app.ui.screens.tickets.TicketsPlaceholderScreen

internal class TicketsPlaceholderContent(
    private val navController: NavHostController,
) {
    /**
     * Needs no view model; its only dependency is the nav controller for going back.
     */
    @Composable
    fun renderPlaceholder(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        TicketsPlaceholderScreen(
            onNavigateUp = PopBackAction(navController = navController)
        )
    }
}
