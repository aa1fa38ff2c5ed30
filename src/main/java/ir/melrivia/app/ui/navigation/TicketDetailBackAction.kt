/*
 * Pops the ticket detail entry off the back stack when invoked, serving as that screen's
 * navigate-up callback.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavHostController

internal class TicketDetailBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
