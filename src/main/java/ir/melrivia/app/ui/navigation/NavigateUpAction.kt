package ir.melrivia.app.ui.navigation

import androidx.navigation.NavHostController

/**
 * Navigates up from a destination using the captured NavController.
 *
 * @param navController NavController used for navigateUp.
 */
class NavigateUpAction(private val navController: NavHostController) : () -> Unit {
    /**
     * The Boolean from navigateUp is discarded, so callers cannot tell whether it moved.
     */
    override fun invoke() {
        navController.navigateUp()
    }
}
