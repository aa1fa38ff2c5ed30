/*
 * Function object AddRefChannelScreen calls to go back, popping the controller's stack.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavController

internal class AddRefChannelBackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
