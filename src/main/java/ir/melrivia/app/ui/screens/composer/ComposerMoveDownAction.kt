/*
 * Asks the view model to move the media item at the captured index to index + 1, so item 2 goes to
 * 3.
 */
package ir.melrivia.app.ui.screens.composer

class ComposerMoveDownAction(private val viewModel: ComposerViewModel, private val index: Int) : () -> Unit {
    operator override fun invoke() {
        this.viewModel.moveMedia(this.index, this.index + 1)
    }
}
