/*
 * Wraps popBackStack as a no-argument function object, so it can be passed directly as a screen's
 * navigate-up callback.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavHostController

internal class PopBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
