package ir.melrivia.app.ui.screens.channels

/**
 * Passes the tapped connector's id unchanged to toggleActiveChannel on each call.
 */
internal class ToggleConnectorActiveHandler(private val viewModel: ChannelsViewModel) : (Int) -> Unit {
    override fun invoke(connectorId: Int) { viewModel.toggleActiveChannel(connectorId) }
}
