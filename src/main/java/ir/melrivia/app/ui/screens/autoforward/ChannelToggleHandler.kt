/*
 * Adapts a boolean toggle callback into a view-model call for one connector.
 */
package ir.melrivia.app.ui.screens.autoforward

import ir.melrivia.app.domain.model.PlatformConnector

internal class ChannelToggleHandler(private val viewModel: AutoForwardViewModel, private val connector: PlatformConnector) : (Boolean) -> Unit {
    override fun invoke(new: Boolean) {
        // Pairs the connector's id with the new state.
        viewModel.toggleChannelActive(connector.id, new)
    }
}
