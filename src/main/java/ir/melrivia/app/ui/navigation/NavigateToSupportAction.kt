/*
 * Pushes the tickets route with no pop options, so Back returns to the caller.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavHostController

internal class NavigateToSupportAction(private val navController: NavHostController) :
    () -> Unit {
    override operator fun invoke() {
        navController.navigate(Route.TicketsRoute.route)
    }
}
