package ir.melrivia.app.ui.screens.channels

import ir.melrivia.app.ui.navigation.Route

/** Navigates to the create-channel screen from the empty-state button. */
internal class NavigateToCreateChannelAction(private val onNavigate: (String) -> Unit) : () -> Unit {
    /**
     * Same destination as the list action and the button in EmptyChannelsItem.
     */
    override fun invoke() = onNavigate(Route.AddRefChannelRoute.route)
}
