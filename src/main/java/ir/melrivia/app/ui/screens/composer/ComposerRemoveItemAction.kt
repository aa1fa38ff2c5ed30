/*
 * Asks the view model to remove the media item at the index captured when this action was built.
 */
package ir.melrivia.app.ui.screens.composer

class ComposerRemoveItemAction(private val viewModel: ComposerViewModel, private val index: Int) : () -> Unit {
    operator override fun invoke() {
        this.viewModel.removeMedia(this.index)
    }
}
