/*
 * Wraps onNavigate as a no-argument callback that opens the create-channel route.
 */
package ir.melrivia.app.ui.screens.channels

import ir.melrivia.app.ui.navigation.Route

/**
 * Lambda that opens the create-channel screen.
 */
internal class NavigateToCreateChannelFromListAction(private val onNavigate: (String) -> Unit) :
    () -> Unit {
    override fun invoke() {
        // Sends the route string of Route.AddRefChannelRoute.
        onNavigate(Route.AddRefChannelRoute.route)
    }
}
