package ir.melrivia.app.ui.navigation

import androidx.navigation.NavHostController

/**
 * Navigates to the ticket detail route for the given id.
 *
 * @param navController NavController used for navigation.
 */
class NavigateToTicketDetailAction(private val navController: NavHostController) : (Int) -> Unit {
    /**
     * The Int is treated as a ticket id and formatted into the ticket detail path.
     */
    override fun invoke(ticketId: Int) {
        navController.navigate(Route.TicketDetailRoute.ticketDetailPath(ticketId))
    }
}
