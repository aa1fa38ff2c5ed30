/*
 * Renders a card inside a lazy list item that lists the two referral reward steps and the days
 * each side receives. Day counts come from status.config in the current ReferralUiState and pass
 * through PersianDateUtils.toPersianDigits before being placed into the text. When status or its
 * config is null, each count falls back to a fixed default, so the card always shows numbers.
 * Reading uiState.value during composition makes the card recompose when the status arrives or
 * changes.
 */
package ir.melrivia.app.ui.screens.referral

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.util.PersianDateUtils
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

class ReferralRulesItem(
    private val uiState: State<ReferralUiState>
) {
    @Composable
    fun RenderItem(scope: LazyItemScope) {
        CYGlassCard(modifier = Modifier.fillMaxWidth()) {
            Column(
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)
            ) {
                Text("📜 قوانین هدیه افزایش زمان اشتراک", color = Color.White, style = AppTypography.titleMedium.copy(fontWeight = FontWeight.Bold))
                HorizontalDivider(color = AppColors.glassBorder.copy(alpha = 0.5f))
                
                val dateUtils = PersianDateUtils
                // status is nullable, and each ?. chain below yields null if status or config is
                // missing, which the elvis operator then replaces.
                val status = uiState.value.status
                // Default reward days are shown while no referral config is available
                val signupReferrerDays = status?.config?.signupReferrerDays ?: 3
                val signupRefereeDays = status?.config?.signupRefereeDays ?: 3
                // The first interpolated count is signupReferrerDays and the second is
                // signupRefereeDays, so swapping the arguments would swap which side each number
                // is attributed to.
                Text(
                    "• مرحله ۱ (ثبت‌نام دوست): +${dateUtils.toPersianDigits(signupReferrerDays)} روز برای شما و +${dateUtils.toPersianDigits(signupRefereeDays)} روز برای دوست‌تان", 
                    color = AppColors.textPrimary, 
                    style = AppTypography.bodySmall.copy(fontSize = 12.5.sp, lineHeight = 19.sp)
                )
                
                // The step-two defaults differ by side: with no config the card shows 7 days for
                // the referrer and 5 for the referee, while step one shows 3 for each.
                val channelReferrerDays = status?.config?.channelReferrerDays ?: 7
                val channelRefereeDays = status?.config?.channelRefereeDays ?: 5
                Text(
                    "• مرحله ۲ (اتصال اولین کانال توسط دوست): +${dateUtils.toPersianDigits(channelReferrerDays)} روز برای شما و +${dateUtils.toPersianDigits(channelRefereeDays)} روز برای دوست‌تان", 
                    color = AppColors.textPrimary, 
                    style = AppTypography.bodySmall.copy(fontSize = 12.5.sp, lineHeight = 19.sp)
                )
                
                // This closing note is fixed text and does not change with the config values.
                Text(
                    "💡 پاداش‌ها بلافاصله پس از انجام هر مرحله مستقیماً به اشتراک فعال شما اضافه می‌گردند.",
                    color = AppColors.infoBlue,
                    style = AppTypography.labelSmall.copy(fontSize = 11.sp)
                )
            }
        }
    }
}
