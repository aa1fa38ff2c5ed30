/*
 * Hands a tap to the view model's clearMedia call, with nothing else done here.
 */
package ir.melrivia.app.ui.screens.composer

class ComposerClearMediaAction(private val viewModel: ComposerViewModel) : () -> Unit {
    operator override fun invoke() {
        this.viewModel.clearMedia()
    }
}
