package ir.melrivia.app.ui.screens.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.util.PersianDateUtils
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing

// QuickStatsRow: کل Row سه‌تایی کارت‌های آمار سریع (کانال‌های فعال/در انتظار/ارسال امروز) را در یک کلاس معادل تولید می‌کند.
class QuickStatsRow(
    private val onNavigate: (String) -> Unit,
    private val uiState: State<DashboardUiState>
) {
    /**
     * lazyItemScope is unused. The cards' weight comes from the Row's scope. Each count is read
     * from uiState.value during composition, so a state change recomposes the row.
     */
    @Composable
    fun QuickStatsContent(
        @Suppress("UNUSED_PARAMETER") lazyItemScope: LazyItemScope
    ) {
        // The three weight(1f) cards split the width left after two spacedBy gaps equally.
        // remember(onNavigate) keeps each click action the same instance until onNavigate changes.
        // The third card, titled for sends, shows countSuccessfulPostsToday and opens the history
        // route.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
            verticalAlignment = Alignment.Top
        ) {
            // کارت اول: کانال‌های فعال
            StatCard(
                title = "کانال فعال",
                value = PersianDateUtils.toPersianDigits(uiState.value.countActiveConnectors()),
                icon = Icons.Default.Groups,
                accentColor = AppColors.successGreen,
                modifier = Modifier.weight(1f),
                onClick = remember(onNavigate) { NavigateToChannelsAction(onNavigate = onNavigate) }
            )
    
            // کارت دوم: در انتظار
            StatCard(
                title = "در انتظار",
                value = PersianDateUtils.toPersianDigits(uiState.value.countPendingScheduledPosts()),
                icon = Icons.Default.Schedule,
                accentColor = AppColors.greyBlue,
                modifier = Modifier.weight(1f),
                onClick = remember(onNavigate) { NavigateScheduleRouteAction(onNavigate = onNavigate) }
            )
    
            // کارت سوم: ارسال امروز
            StatCard(
                title = "ارسال امروز",
                value = PersianDateUtils.toPersianDigits(uiState.value.countSuccessfulPostsToday()),
                icon = Icons.AutoMirrored.Filled.Send,
                accentColor = AppColors.infoBlue,
                modifier = Modifier.weight(1f),
                onClick = remember(onNavigate) { NavigateToHistoryAction(onNavigate = onNavigate) }
            )
        }
    }
}
