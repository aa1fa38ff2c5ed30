/*
 * Function object that appends its tag to a shared template text state.
 */
package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableState

internal class AppendTagAction(
    private val tag: String,
    private val templateText: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Empty text takes the tag alone, so no leading space appears.
        templateText.value = (if (templateText.value.isEmpty()) tag else "${templateText.value} $tag")
    }
}
