/*
 * Function object that replaces the template text with a fixed default containing {username} and
 * {channel_link} placeholders.
 */
package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableState

internal class ResetTemplateAction(
    private val templateText: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        templateText.value = ("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n🆔 {username}\n🔗 {channel_link}")
    }
}
