/*
 * Function object that stores each new text it receives into the shared template state.
 */
package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableState

internal class TemplateTextChangeAction(
    private val templateText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        templateText.value = text
    }
}
