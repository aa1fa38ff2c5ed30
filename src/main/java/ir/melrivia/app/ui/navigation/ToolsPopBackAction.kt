/*
 * Back action for BotsToolsScreen; calling it pops the top entry of the controller's stack.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavController

internal class ToolsPopBackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
