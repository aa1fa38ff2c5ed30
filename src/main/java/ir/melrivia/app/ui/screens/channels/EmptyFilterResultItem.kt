/*
 * Shows one centered line in secondary color inside a full-width box with vertical padding when
 * the selected filter matches no channels. The filter label in the message comes from getInputText
 * applied to the selectedFilter state given at construction.
 */
package ir.melrivia.app.ui.screens.channels

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Lazy item of [ChannelsScreen] shown when the selected filter matches no channels.
 */
internal class EmptyFilterResultItem(private val selectedFilter: MutableState<String>) {
    /**
     * The only input read here is selectedFilter, so the output depends only on what getInputText
     * returns for it.
     */
    @Composable
    operator fun invoke(
        item: LazyItemScope,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppSpacing.spacing24),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "کانالی با فیلتر «${getInputText(selectedFilter)}» یافت نشد.",
                color = AppColors.textSecondary,
                style = AppTypography.defaultTypography.bodyMedium
            )
        }
    }
}
