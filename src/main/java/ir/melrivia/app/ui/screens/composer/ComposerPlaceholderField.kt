/*
 * Decorates the post text field. It draws a faded hint while the state's text is empty, then draws
 * the field's real content.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ir.melrivia.app.ui.theme.TextSecondary
import ir.melrivia.app.ui.theme.defaultTypography

// Decoration for the post text field: shows a hint while the text is empty.
class ComposerPlaceholderField(private val uiState: State<ComposerUiState>) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Checks the string inside the TextFieldValue held in the state, so even a single space
        // hides the hint.
        if (this.uiState.value.text.text.length == 0) {
            val bodyMedium = defaultTypography.bodyMedium
            Text(
                "متن پست را بنویسید...",
                color = TextSecondary.copy(alpha = 0.5f),
                style = bodyMedium
            )
        }
        // BasicTextField needs innerTextField to be called exactly once for the field to show and
        // accept input, so the call sits outside the if.
        innerTextField()
    }
}
