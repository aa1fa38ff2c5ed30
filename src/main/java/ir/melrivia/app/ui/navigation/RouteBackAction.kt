/*
 * Pops the top entry of the controller's back stack each time it is invoked.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavHostController

internal class RouteBackAction(private val navController: NavHostController) :
    () -> Unit {
    override operator fun invoke() {
        navController.popBackStack()
    }
}
