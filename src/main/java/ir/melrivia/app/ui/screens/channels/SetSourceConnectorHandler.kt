package ir.melrivia.app.ui.screens.channels

import ir.melrivia.app.domain.model.ReferenceChannel

/**
 * Marks the tapped connector as the source, passing the id of the channel captured here too.
 */
internal class SetSourceConnectorHandler(private val viewModel: ChannelsViewModel, private val channel: ReferenceChannel) : (Int) -> Unit {
    override fun invoke(connectorId: Int) { viewModel.setSourceChannel(connectorId, channel.id) }
}
