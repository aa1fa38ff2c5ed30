/*
 * Draws a two-tab selector row for the subscription screen. Its look follows a shared
 * MutableIntState, where index 0 is the plan purchase tab and index 1 is the transaction history
 * tab. Each tab reads selectedTab.intValue during composition, so any write to that state
 * recomposes both boxes with their colours swapped. Clicks go to separate action objects that
 * receive the state, and the second also receives the view model.
 */
package ir.melrivia.app.ui.screens.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * The caller supplies both the selection state and the view model. The selected index therefore
 * lives outside this class and persists across calls to renderTabs.
 */
internal class SubscriptionTabsItem(
    val selectedTab: MutableIntState,
    val viewModel: SubscriptionViewModel,
) {

    @Composable
    fun renderTabs(item: LazyItemScope) {

        // Tabs Selector
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
            verticalAlignment = Alignment.Top
        ) {
            // Both boxes take weight(1f), so they split the row width equally after the spacing8
            // gap. The selected tab gets a blueSky fill and border, and the other tab uses the
            // glass surface and border colours. The click action here is wrapped in a keyless
            // remember, so it keeps the selectedTab instance it captured on first composition.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(
                        if (selectedTab.intValue == 0) {
                            AppColors.blueSky
                        } else {
                            AppColors.glassSurface
                        }
                    )
                    .border(
                        width = 1.dp,
                        color = if (selectedTab.intValue == 0) {
                            AppColors.blueSky
                        } else {
                            AppColors.glassBorder
                        },
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clickable(onClick = remember { SelectFirstTabAction(selectedTab) })
                    .padding(vertical = AppSpacing.spacing12),
                contentAlignment = Alignment.Center
            ) {
                // The label reads roughly "buy and upgrade plan". Its text is black on the blueSky
                // fill when selected and textPrimary otherwise, so it stays readable against both
                // backgrounds.
                Text(
                    text = "💎 خرید و ارتقا پلن",
                    color = if (selectedTab.intValue == 0) AppColors.black else AppColors.textPrimary,
                    style = AppTypography.defaultTypography.labelMedium.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            // This box uses the same styling as the first one but is keyed to index 1. Its click
            // action is not wrapped in remember, so each recomposition of this row builds a fresh
            // instance that holds both the view model and selectedTab.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(
                        if (selectedTab.intValue == 1) {
                            AppColors.blueSky
                        } else {
                            AppColors.glassSurface
                        }
                    )
                    .border(
                        width = 1.dp,
                        color = if (selectedTab.intValue == 1) {
                            AppColors.blueSky
                        } else {
                            AppColors.glassBorder
                        },
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clickable(onClick = SelectSecondTabAction(viewModel, selectedTab))
                    .padding(vertical = AppSpacing.spacing12),
                contentAlignment = Alignment.Center
            ) {
                // The label reads roughly "transaction history" and follows the same
                // black-or-textPrimary colour rule, keyed to index 1.
                Text(
                    text = "📋 سوابق تراکنش‌ها",
                    color = if (selectedTab.intValue == 1) AppColors.black else AppColors.textPrimary,
                    style = AppTypography.defaultTypography.labelMedium.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}
