/*
 * No-argument callback that passes the connect-platform route path for the captured channel's id
 * to the navigation lambda.
 */
package ir.melrivia.app.ui.screens.channels

import ir.melrivia.app.domain.model.ReferenceChannel
import ir.melrivia.app.ui.navigation.Route

internal class NavigateToChannelAction(private val onNavigate: (String) -> Unit, private val channel: ReferenceChannel) : () -> Unit {
    override fun invoke() { onNavigate(Route.ConnectPlatformRoute.connectPlatformPath(channel.id)) }
}
