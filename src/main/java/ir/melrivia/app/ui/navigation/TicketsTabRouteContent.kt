/*
 * Renders the tickets tab. Tab switches go through the caller-supplied navigateTab, and opening a
 * ticket uses NavigateToTicketDetailAction. Back uses NavigateUpAction; both actions share the
 * same controller.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.melrivia.app.ui.screens.tickets.TicketsScreen
import ir.melrivia.app.ui.screens.tickets.TicketsViewModel

internal class TicketsTabRouteContent(
    private val navigateTab: (String) -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    fun renderTicketsTab(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Scoped to this tab's back stack entry, so it is a different instance from the
        // TicketsViewModel created for a ticket detail entry.
        val viewModel: TicketsViewModel = hiltViewModel()
        TicketsScreen(
            viewModel = viewModel,
            onNavigate = navigateTab,
            onNavigateToDetail = NavigateToTicketDetailAction(navController = navController),
            onBack = NavigateUpAction(navController = navController)
        )
    }
}
