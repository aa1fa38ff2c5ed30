package ir.melrivia.app.ui.screens.composer

import ir.melrivia.app.ui.navigation.Route
import kotlin.jvm.internal.Lambda

/**
 * Passes a fixed navigation route to onNavigate.
 */
internal class NavigateToComposerAction(
    private val onNavigate: Function1<String, Unit>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The destination is fixed, so callers cannot pick another route.
        onNavigate(Route.ChannelsRoute.ChannelRoute.route)
    }
}
