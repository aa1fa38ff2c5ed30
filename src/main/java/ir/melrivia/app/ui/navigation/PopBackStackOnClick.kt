/*
 * Callback that pops the top back stack entry, returning to the previous destination when one
 * exists.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavHostController

internal class PopBackStackOnClick(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
