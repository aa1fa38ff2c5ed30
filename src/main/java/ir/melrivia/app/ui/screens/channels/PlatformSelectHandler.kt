package ir.melrivia.app.ui.screens.channels

import ir.melrivia.app.domain.model.ReferenceChannel

/**
 * Each call unlinks the given platform at index from the captured channel.
 */
internal class PlatformSelectHandler(private val viewModel: ChannelsViewModel, private val channel: ReferenceChannel) : (String, Int) -> Unit {
    override fun invoke(platform: String, index: Int) { viewModel.unlinkPlatform(channel.id, platform, index) }
}
