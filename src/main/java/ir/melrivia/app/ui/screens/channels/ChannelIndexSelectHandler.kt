package ir.melrivia.app.ui.screens.channels

/**
 * Passes the tapped index unchanged to toggleActiveChannel on each call.
 */
internal class ChannelIndexSelectHandler(private val viewModel: ChannelsViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) { viewModel.toggleActiveChannel(index) }
}
