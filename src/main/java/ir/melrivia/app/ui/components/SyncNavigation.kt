/*
 * Click handler that sends the auto-forward route string to onNavigate on each call.
 */
package ir.melrivia.app.ui.components

import ir.melrivia.app.ui.navigation.Route

internal class SyncNavigation(
    internal val onNavigate: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onNavigate(Route.AutoForwardRoute.route)
    }
}
