package ir.melrivia.app.ui.screens.channels

class LoadChildrenAction(
    private val viewModel: ChannelsViewModel,
    private val parentId: Int,
    private val onBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // onBack runs only if loadChildren invokes this callback.
        viewModel.connectPlatform(parentId) { onBack() }
    }
}
