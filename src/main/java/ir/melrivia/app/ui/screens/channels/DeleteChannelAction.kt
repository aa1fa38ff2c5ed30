/*
 * No-argument callback that asks the view model to delete the captured channel by id.
 */
package ir.melrivia.app.ui.screens.channels

import ir.melrivia.app.domain.model.ReferenceChannel

internal class DeleteChannelAction(private val viewModel: ChannelsViewModel, private val channel: ReferenceChannel) : () -> Unit {
    override fun invoke() { viewModel.deleteChannel(channel.id) }
}
