/*
 * Passes a greater-than sign and a space as the prefix, and an empty suffix, to the view model's
 * wrapSelection.
 */
package ir.melrivia.app.ui.screens.composer

class ComposerQuoteAction(private val viewModel: ComposerViewModel) : () -> Unit {
    operator override fun invoke() {
        this.viewModel.wrapSelection("> ", "")
    }
}
