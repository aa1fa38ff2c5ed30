/*
 * Lays out a full-width row of two equally weighted summary cards from the stats UI state. The
 * first card shows active channels and connected messengers. The second shows failed posts, and
 * its subtitle, icon and accent colour change depending on whether that count is zero. Each number
 * passes through PersianDateUtils.toPersianDigits before its label is joined to it.
 */
package ir.melrivia.app.ui.screens.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Hub
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.util.PersianDateUtils
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing

@Composable
internal fun LazyItemScope.DeliveryStatsSummaryBlock(uiState: State<StatsUiState>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
        verticalAlignment = Alignment.Top
    ) {
        // Reading State.value inside the Row content subscribes this scope, so both cards
        // recompose when the stats state changes.
        val current = uiState.value
        
        StatSummaryCard(
            title = "کانال‌های فعال",
            value = "${PersianDateUtils.toPersianDigits(current.activeChannelsCount)} کانال",
            subtitle = "${PersianDateUtils.toPersianDigits(current.connectedMessengersCount)} پیام‌رسان متصل",
            icon = Icons.Default.Hub,
            accentColor = AppColors.infoBlueDeep,
            modifier = Modifier.weight(1f)
        )
        
        StatSummaryCard(
            title = "ناموفق / خطا",
            value = "${PersianDateUtils.toPersianDigits(current.failedPosts)} خطا",
            subtitle = if (current.failedPosts == 0) "بدون خطای گزارش‌شده" else "قابل تلاش مجدد 🔄",
            icon = if (current.failedPosts == 0) Icons.Default.Verified else Icons.Default.Warning,
            accentColor = if (current.failedPosts == 0) AppColors.successGreen else AppColors.errorSoftRed,
            modifier = Modifier.weight(1f)
        )
    }
}
