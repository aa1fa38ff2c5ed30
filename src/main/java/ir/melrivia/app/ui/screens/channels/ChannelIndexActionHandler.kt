package ir.melrivia.app.ui.screens.channels

import ir.melrivia.app.domain.model.ReferenceChannel

/**
 * Pairs each tapped index with the id of the channel captured here.
 */
internal class ChannelIndexActionHandler(private val viewModel: ChannelsViewModel, private val channel: ReferenceChannel) : (Int) -> Unit {
    override fun invoke(index: Int) { viewModel.setSourceChannel(index, channel.id) }
}
