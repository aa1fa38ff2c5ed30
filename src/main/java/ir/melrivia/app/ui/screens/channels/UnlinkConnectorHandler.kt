package ir.melrivia.app.ui.screens.channels

import ir.melrivia.app.domain.model.ReferenceChannel

/**
 * Each call unlinks the given platform's connector from the captured channel.
 */
internal class UnlinkConnectorHandler(private val viewModel: ChannelsViewModel, private val channel: ReferenceChannel) : (String, Int) -> Unit {
    override fun invoke(platform: String, connectorId: Int) { viewModel.unlinkPlatform(channel.id, platform, connectorId) }
}
