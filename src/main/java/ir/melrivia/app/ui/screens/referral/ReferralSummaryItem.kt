/*
 * Draws a full-width glass card whose row holds three evenly spaced cells, each a bold green
 * number above a small grey label. The status is taken from the shared State once per composition,
 * and each count falls back to 0 when the status is null.
 */
package ir.melrivia.app.ui.screens.referral

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.util.PersianDateUtils
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Totals of the user's referrals: invited friends, friends who linked a channel, and reward days.
 * A missing status shows zeros.
 */
internal class ReferralSummaryItem(
    private val uiState: State<ReferralUiState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // One read of uiState.value serves all three cells, so they show counts from the same
        // status and recompose together.
        val status = uiState.value.status
        CYGlassCard(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // A null status and a real count of 0 look the same here.
                SummaryCell("دعوت‌شده", status?.totalInvites ?: 0)
                SummaryCell("کانال متصل", status?.channelInvites ?: 0)
                SummaryCell("روز هدیه", status?.totalRewardDays ?: 0)
            }
        }
    }

    /**
     * The number goes through PersianDateUtils.formatNumber rather than toString, so its display
     * follows that helper's formatting.
     */
    @Composable
    private fun SummaryCell(label: String, value: Int) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                PersianDateUtils.formatNumber(value),
                color = AppColors.successGreen,
                style = AppTypography.titleLarge.copy(fontWeight = FontWeight.Bold)
            )
            Text(label, color = AppColors.textSecondary, style = AppTypography.labelSmall)
        }
    }
}
