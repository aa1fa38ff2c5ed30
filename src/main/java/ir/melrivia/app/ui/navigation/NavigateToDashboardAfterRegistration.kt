/*
 * Callback that opens the dashboard route, then NavigateToHomeWithPopUp removes the
 * register-profile entry from the back stack.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavHostController

internal class NavigateToDashboardAfterRegistration(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(Route.DashboardRoute.route, NavigateToHomeWithPopUp)
    }
}
