/*
 * Asks the view model to wrap the current selection with a double asterisk on each side.
 */
package ir.melrivia.app.ui.screens.composer

class ComposerBoldAction(private val viewModel: ComposerViewModel) : () -> Unit {
    operator override fun invoke() {
        this.viewModel.wrapSelection("**", "**")
    }
}
