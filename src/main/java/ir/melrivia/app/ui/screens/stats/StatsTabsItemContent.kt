/*
 * Draws a two-segment row on a teal rounded background. Both segments have equal weight and read
 * the selected sub-tab and a list size from shared UI state. Each segment runs its own click
 * action on the view model. The highlight depends only on comparing selectedSubTab with fixed
 * strings.
 */
package ir.melrivia.app.ui.screens.stats

import androidx.compose.foundation.background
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
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography
import app.util.PersianDateUtils

// Switcher between the sent-post history and the scheduled queue, each showing its item count.
internal class StatsTabsItemContent(
    private val uiState: State<StatsUiState>,
    private val viewModel: StatsViewModel
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The 4 dp padding and 4 dp spacing leave teal showing as a frame around the segments and
        // a gap between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(AppColors.accentTeal)
                .padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The value is compared with a fixed string, so any other value, including an empty
            // one, leaves both segments unhighlighted.
            val isHistory = uiState.value.selectedSubTab == "history"
            // weight(1f) on both boxes splits the row evenly, and clip comes before background and
            // clickable so the fill and the touch ripple follow the rounded shape.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(11.dp))
                    .background(if (isHistory) AppColors.infoBlueDeep else Color.Transparent)
                    .clickable(onClick = HistoryClickAction(viewModel))
                    .padding(vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                // The count is allLogs.size passed through PersianDateUtils.toPersianDigits before
                // it is placed in the label.
                Text(
                    text = "\uD83D\uDCDC تاریخچه پیام‌های ارسالی (${PersianDateUtils.toPersianDigits(uiState.value.allLogs.size)})",
                    color = if (isHistory) Color.White else AppColors.textSecondary,
                    style = AppTypography.defaultTypography.labelMedium.copy(
                        fontSize = 12.sp,
                        fontWeight = if (isHistory) FontWeight.Bold else FontWeight.Medium
                    )
                )
            }

            // Both flags compare the same field, so at most one segment is highlighted at a time.
            val isQueue = uiState.value.selectedSubTab == "queue"
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(11.dp))
                    .background(if (isQueue) AppColors.infoBlueDeep else Color.Transparent)
                    .clickable(onClick = QueueClickAction(viewModel))
                    .padding(vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                // Same styling as the history label, with the count taken from
                // scheduledPosts.size; white bold text marks the selected segment.
                Text(
                    text = "\uD83D\uDCC5 صف زمان‌بندی (${PersianDateUtils.toPersianDigits(uiState.value.scheduledPosts.size)})",
                    color = if (isQueue) Color.White else AppColors.textSecondary,
                    style = AppTypography.defaultTypography.labelMedium.copy(
                        fontSize = 12.sp,
                        fontWeight = if (isQueue) FontWeight.Bold else FontWeight.Medium
                    )
                )
            }
        }
    }
}
