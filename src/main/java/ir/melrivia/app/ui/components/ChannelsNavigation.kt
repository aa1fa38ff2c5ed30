/*
 * Function object for onClick, and every invocation sends the channels route string to onNavigate.
 */
package ir.melrivia.app.ui.components

import ir.melrivia.app.ui.navigation.Route

internal class ChannelsNavigation(
    internal val onNavigate: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onNavigate(Route.ChannelsRoute.route)
    }
}
