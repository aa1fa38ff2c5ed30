/*
 * Passes each TextFieldValue from the editor, with its text and selection, to the view model's
 * updateText unchanged.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.compose.ui.text.input.TextFieldValue

class ComposerTextChangedHandler(private val viewModel: ComposerViewModel) : (TextFieldValue) -> Unit {
    operator override fun invoke(value: TextFieldValue) {
        this.viewModel.updateText(value)
    }
}
