/*
 * Renders the live chat destination. LiveChatScreen's navigate-up callback is a PopBackAction,
 * which pops the current entry off the shared NavHostController's back stack.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.melrivia.app.ui.screens.tickets.LiveChatScreen

internal class LiveChatRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    fun renderPlaceholder(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        LiveChatScreen(
            onNavigateUp = PopBackAction(navController = navController)
        )
    }
}
