/*
 * Invoking this function object navigates by passing the channels route to onNavigate.
 */
package ir.melrivia.app.ui.screens.dashboard

import ir.melrivia.app.ui.navigation.Route

class NavigateFirstQuickAction(private val onNavigate: (String) -> Unit) : () -> Unit {
    override fun invoke() { onNavigate(Route.ChannelsRoute.route) }
}
