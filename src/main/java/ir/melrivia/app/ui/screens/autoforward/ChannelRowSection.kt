/*
 * Shows a caption above a horizontally scrolling row with one ReferenceChannelItem per entry in
 * the state's referenceChannels list. The same State object and view model are passed unchanged to
 * every item, and items are spaced by AppSpacing.spacing8.
 */
package ir.melrivia.app.ui.screens.autoforward

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

@Composable
fun LazyItemScope.ChannelRowSection(
    uiState: State<AutoForwardUiState>,
    viewModel: AutoForwardViewModel
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "انتخاب کانال مرجع:",
            color = AppColors.textSecondary,
            style = AppTypography.labelMedium
        )
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)
        ) {
            // The list is read from uiState.value inside the LazyRow content, so the row follows
            // state changes. An empty list leaves only the caption visible.
            val referenceChannels = uiState.value.referenceChannels
            items(referenceChannels) { channel ->
                ReferenceChannelItem(channel, uiState, viewModel)
            }
        }
    }
}
