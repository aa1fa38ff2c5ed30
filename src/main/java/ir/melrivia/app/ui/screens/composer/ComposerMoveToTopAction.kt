/*
 * Each call passes the index fixed at construction to the view model's moveMediaToTop.
 */
package ir.melrivia.app.ui.screens.composer

class ComposerMoveToTopAction(private val viewModel: ComposerViewModel, private val index: Int) : () -> Unit {
    operator override fun invoke() {
        this.viewModel.moveMediaToTop(this.index)
    }
}
