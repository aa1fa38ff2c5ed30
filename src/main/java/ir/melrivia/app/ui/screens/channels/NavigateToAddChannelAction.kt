/*
 * A no-argument callback that hands the add-channel route to the given navigate function.
 */
package ir.melrivia.app.ui.screens.channels

import ir.melrivia.app.ui.navigation.Route

internal class NavigateToAddChannelAction(
    private val onNavigate: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onNavigate(Route.AddRefChannelRoute.route)
    }
}
