/*
 * Invoked as a click handler, it sends the subscription route string to onNavigate.
 */
package ir.melrivia.app.ui.components

import ir.melrivia.app.ui.navigation.Route

internal class SubscriptionNavigation(
    internal val onNavigate: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onNavigate(Route.SubscriptionRoute.route)
    }
}
