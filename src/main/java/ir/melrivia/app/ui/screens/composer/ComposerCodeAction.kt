/*
 * Asks the view model to wrap the current selection with a single backtick on each side.
 */
package ir.melrivia.app.ui.screens.composer

class ComposerCodeAction(private val viewModel: ComposerViewModel) : () -> Unit {
    operator override fun invoke() {
        this.viewModel.wrapSelection("`", "`")
    }
}
