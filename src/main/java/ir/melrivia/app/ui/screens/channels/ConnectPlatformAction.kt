package ir.melrivia.app.ui.screens.channels

class ConnectPlatformAction(
    private val viewModel: ChannelsViewModel,
    private val parentId: Int,
    private val onBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // connectPlatform calls onBack only when the connection succeeds.
        viewModel.connectPlatform(parentId) { onBack() }
    }
}
