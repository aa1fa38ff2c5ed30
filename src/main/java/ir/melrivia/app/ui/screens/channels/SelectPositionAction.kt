package ir.melrivia.app.ui.screens.channels

/**
 * The chosen position key is passed unchanged to setSignaturePosition.
 */
class SelectPositionAction(private val viewModel: ChannelsViewModel, private val posKey: String) : () -> Unit {
    override fun invoke() {
        viewModel.setSignaturePosition(posKey)
    }
}
