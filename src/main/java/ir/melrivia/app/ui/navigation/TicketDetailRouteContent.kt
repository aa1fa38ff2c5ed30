/*
 * Renders one ticket: it reads the ticket id from this back stack entry's arguments and gets a
 * TicketsViewModel scoped to the entry. It then passes both to TicketDetailScreen with a back
 * action that pops the entry.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.melrivia.app.ui.screens.tickets.TicketDetailScreen
import ir.melrivia.app.ui.screens.tickets.TicketsViewModel

internal class TicketDetailRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    fun renderTicketDetail(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // If the entry has no arguments bundle, the id falls back to 0, so the screen always
        // receives an Int.
        val ticketId = backStackEntry.arguments?.getInt("ticketId") ?: 0
        val viewModel: TicketsViewModel = hiltViewModel()
        TicketDetailScreen(
            ticketId = ticketId,
            viewModel = viewModel,
            onNavigateUp = TicketDetailBackAction(navController = navController)
        )
    }
}
