/*
 * Draws the hint before the text field and reads the query from shared UI state, so the hint
 * updates on each recomposition.
 */
package ir.melrivia.app.ui.screens.stats

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

// Shows a placeholder hint while the search query is empty, then the actual text field.
internal class SearchFieldDecorator(
    private val uiState: State<StatsUiState>
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // Any character, even a single space, hides the hint; clearing the query brings it back.
        if (uiState.value.searchQuery.isEmpty()) {
            Text(
                text = "\uD83D\uDD0D جستجو در متن پیام‌ها یا شناسه‌ها...",
                color = AppColors.textSecondary.copy(alpha = 0.5f),
                style = AppTypography.defaultTypography.bodySmall
            )
        }
        // Called outside the if, so the editable field is drawn whatever the query holds.
        innerTextField()
    }
}
