/*
 * Back action for ConnectPlatformScreen that pops the current entry off the controller's stack.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavController

internal class ConnectPlatformBackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
