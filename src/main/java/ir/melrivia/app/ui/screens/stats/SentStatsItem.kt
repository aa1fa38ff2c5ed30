/*
 * Lays out a full-width row of two equally weighted summary cards for sent posts. The first shows
 * total posts with the success count. The second shows the success rate with a subtitle that
 * depends on failures. Numbers are formatted through PersianDateUtils.toPersianDigits. The percent
 * sign is appended here, so successRate is displayed exactly as the state provides it.
 */
package ir.melrivia.app.ui.screens.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.util.PersianDateUtils
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing

@Composable
internal fun LazyItemScope.SentStatsSummaryBlock(uiState: State<StatsUiState>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
        verticalAlignment = Alignment.Top
    ) {
        val current = uiState.value
        
        StatSummaryCard(
            title = "کل ارسال‌ها",
            value = PersianDateUtils.toPersianDigits(current.totalPosts),
            subtitle = "${PersianDateUtils.toPersianDigits(current.successPosts)} موفق",
            icon = Icons.Default.Send,
            accentColor = AppColors.infoBlue,
            modifier = Modifier.weight(1f)
        )
        
        StatSummaryCard(
            title = "نرخ موفقیت",
            value = "${PersianDateUtils.toPersianDigits(current.successRate)}٪",
            subtitle = if (current.failedPosts > 0) "${PersianDateUtils.toPersianDigits(current.failedPosts)} ناموفق" else "عملکرد ۱۰۰٪ پایدار",
            icon = Icons.Default.CheckCircle,
            accentColor = AppColors.successGreen,
            modifier = Modifier.weight(1f)
        )
    }
}
