/*
 * Passes an emoji with a space on each side as the prefix, and an empty suffix, to wrapSelection.
 */
package ir.melrivia.app.ui.screens.composer

class ComposerEmojiAction(private val viewModel: ComposerViewModel) : () -> Unit {
    operator override fun invoke() {
        this.viewModel.wrapSelection(" 😊 ", "")
    }
}
