/*
 * Logout callback that navigates to the auth route and clears the back stack through
 * ClearBackStackOptions.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavHostController

internal class NavigateToAuthAfterLogout(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(Route.AuthRoute.route, ClearBackStackOptions)
    }
}
