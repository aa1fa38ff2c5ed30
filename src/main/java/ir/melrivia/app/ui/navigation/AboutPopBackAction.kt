/*
 * Function object that lets AboutScreen go back by popping the controller's stack.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavController

internal class AboutPopBackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
