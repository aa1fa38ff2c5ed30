/*
 * Draws the post editor card as an item of a lazy list: a text field with bounded height, a
 * divider and a row of six formatting buttons. Text flows one way. The field shows
 * uiState.value.text, and each edit goes through ComposerTextChangedHandler to
 * viewModel.updateText, so the shown text changes only once the view model publishes a new state.
 * Each button holds a small action object whose invoke calls the view model, most of them through
 * wrapSelection with a fixed prefix and suffix. The hint shown while the text is empty comes from
 * ComposerPlaceholderField, which wraps the field's own content.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AccentTeal
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.CursorColor
import ir.melrivia.app.ui.theme.GlassBorder
import ir.melrivia.app.ui.theme.TextPrimary
import ir.melrivia.app.ui.theme.defaultTypography

// Editor card: post text field followed by a row of formatting buttons.
class ComposerEditorItem(
    private val viewModel: ComposerViewModel,
    private val uiState: State<ComposerUiState>
) {
    /**
     * uiState.value is read during composition, so the card is composed again whenever the view
     * model publishes a new ComposerUiState.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The same 20dp rounded shape is given to clip, background and border, so the fill and the
        // outline follow the same corners. Padding comes last, so it insets only the content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(AccentTeal)
                .border(1.dp, GlassBorder, RoundedCornerShape(20.dp))
                .padding(AppSpacing.spacing12)
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing)) {
                // The field keeps no text of its own. Typed characters appear only after
                // updateText leads to a new uiState value. The field grows with its content from
                // 100dp up to 220dp in height.
                BasicTextField(
                    value = uiState.value.text,
                    onValueChange = ComposerTextChangedHandler(viewModel),
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 100.dp, max = 220.dp),
                    textStyle = TextStyle(
                        color = TextPrimary,
                        fontSize = 14.sp,
                        fontFamily = defaultTypography.bodyLarge.fontFamily
                    ),
                    cursorBrush = SolidColor(CursorColor),
                    decorationBox = { innerTextField ->
                        ComposerPlaceholderField(uiState).invoke(innerTextField)
                    }
                )
                HorizontalDivider(color = GlassBorder.copy(alpha = 0.4f))
                // SpaceAround spreads the six buttons evenly across the width, with half-size gaps
                // at both ends of the row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each action passes its own marker pair to wrapSelection. For example, B
                    // passes ** as both prefix and suffix. Each recomposition creates fresh action
                    // objects, and they hold only the view model.
                    FormatButton("B", ComposerBoldAction(viewModel))
                    FormatButton("I", ComposerItalicAction(viewModel))
                    FormatButton("🔗", ComposerLinkAction(viewModel))
                    FormatButton("<>", ComposerCodeAction(viewModel))
                    FormatButton("❝", ComposerQuoteAction(viewModel))
                    FormatButton("😊", ComposerEmojiAction(viewModel))
                }
            }
        }
    }
}

// One toolbar button of the editor: a small tappable label.
@Composable
private fun FormatButton(label: String, onClick: () -> Unit) {
    // Clip comes before clickable, so the touch ripple stays inside the 8dp corners. Padding comes
    // after clickable, so the padded area can also be tapped.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = label, color = TextPrimary, style = defaultTypography.labelLarge)
    }
}
