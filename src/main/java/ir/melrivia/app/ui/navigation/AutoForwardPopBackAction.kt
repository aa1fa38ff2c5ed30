/*
 * Back action for AutoForwardScreen; each call pops one entry off the controller's stack.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavController

internal class AutoForwardPopBackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
