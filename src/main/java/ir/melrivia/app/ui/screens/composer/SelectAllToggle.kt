package ir.melrivia.app.ui.screens.composer


/**
 * Clears the selection when everything is selected, otherwise selects all.
 */
internal class SelectAllToggle(
    private val isAllSelected: Boolean,
    private val viewModel: ComposerViewModel
) : Function0<Unit> {
    override fun invoke() {
        // isAllSelected is fixed when this object is built, so a click acts on that value, not on
        // any later selection.
        if (isAllSelected) {
            viewModel.clearSelectedConnectors()
        } else {
            viewModel.selectAllConnectors()
        }
    }
}
