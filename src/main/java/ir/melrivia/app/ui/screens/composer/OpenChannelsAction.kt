package ir.melrivia.app.ui.screens.composer

import ir.melrivia.app.ui.navigation.Route

/**
 * Passes a fixed navigation route to onNavigate.
 */
internal class OpenChannelsAction(
    private val onNavigate: Function1<String, Unit>
) : Function0<Unit> {
    override fun invoke() {
        // The destination is fixed, so callers cannot pick another route.
        onNavigate(Route.ChannelsRoute.route)
    }
}
