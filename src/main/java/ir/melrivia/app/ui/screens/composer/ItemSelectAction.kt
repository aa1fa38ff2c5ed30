package ir.melrivia.app.ui.screens.composer


/**
 * Forwards the clicked index to the view model.
 */
internal class ItemSelectAction(
    private val viewModel: ComposerViewModel
) : Function1<Int, Unit> {
    /**
     * The index is passed to toggleConnector unchanged, with no range check here.
     */
    override fun invoke(index: Int) {
        viewModel.toggleConnector(index)
    }
}
