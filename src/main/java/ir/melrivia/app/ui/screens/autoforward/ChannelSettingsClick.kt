/*
 * A no-argument callback that sends activeRef's connect-platform path to onNavigate, the same
 * action as ChannelItem's button.
 */
package ir.melrivia.app.ui.screens.autoforward

import ir.melrivia.app.domain.model.ReferenceChannel
import ir.melrivia.app.ui.navigation.Route

internal class ChannelSettingsClick(
    private val onNavigate: (String) -> Unit,
    private val activeRef: ReferenceChannel
) : Function0<kotlin.Unit> {
    override fun invoke() {
        onNavigate(Route.ConnectPlatformRoute.connectPlatformPath(activeRef.id))
    }
}
