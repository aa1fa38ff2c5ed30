/*
 * Builds the greeting card at the top of the dashboard list from a shared DashboardUiState. Each
 * tappable part goes to a screen through one navigation callback. The caller supplies a Compose
 * State and an onNavigate function. renderItem reads the user from that state during composition,
 * derives a display name and a plan label, and lays out three stacked rows inside a gradient box.
 * Every click target only calls onNavigate with a Route string, so the card keeps no state of its
 * own and never writes to uiState.
 */
package ir.melrivia.app.ui.screens.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.PersianDateUtils
import ir.melrivia.app.ui.components.CYUserAvatar
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * uiState is held as a State rather than a plain value, so reading .value inside renderItem
 * subscribes the card to changes and recomposes it when a new DashboardUiState arrives. onNavigate
 * receives route strings taken from Route entries.
 */
class DashboardHeaderItem(
    private val uiState: State<DashboardUiState>,
    private val onNavigate: (String) -> Unit
) {
    /**
     * Must be called from a composable context. The avatar, plan badge, status pill and three
     * action buttons are the six click targets, and each passes a different route to onNavigate.
     */
    @Composable
    fun renderItem(itemScope: LazyItemScope) {
        // خواندن نام کاربر با مقدار پیش‌فرض برای نام خالی
        val rawFirstName = uiState.value.user?.firstName
        // isNullOrBlank covers a missing user or firstName and also an empty or whitespace-only
        // name. For example, a firstName of three spaces falls back to the fixed phrase, while any
        // non-blank name is used unchanged.
        val displayFirstName = if (rawFirstName.isNullOrBlank()) "کاربر گرامی" else rawFirstName

        // The safe call passes null to formatPlanName when there is no user, so PersianDateUtils
        // decides what label appears in that case.
        val activePlanTitle = PersianDateUtils.formatPlanName(uiState.value.user?.activePlan)

        // No start or end offsets are given, so linearGradient runs diagonally across the box's
        // bounds from top-left to bottom-right through the three color stops.
        val premiumCardGradient = Brush.linearGradient(
            colors = listOf(AppColors.accentCyan, Color(0xFF0D182E), AppColors.accentTeal)
        )

        // The order of the modifiers matters. clip comes before background so the gradient is cut
        // to the 26 dp corners. border is drawn after the fill with the same shape so the outline
        // follows those corners. padding is last, so it insets the content without shrinking the
        // painted area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(26.dp))
                .background(premiumCardGradient)
                .border(1.5.dp, AppColors.overlayDim, RoundedCornerShape(26.dp))
                .padding(AppSpacing.spacing16)
        ) {
            // spacedBy puts spacing12 between stacked children only. With four children (top row,
            // description, divider, action row), that makes three gaps and no space at the top or
            // bottom.
            Column(
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)
            ) {

                // ══════════════════════════════════════════════════════════════
                // ردیف اول: عکس/آواتار + اطلاعات کاربر + وضعیت
                // ══════════════════════════════════════════════════════════════
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // ── بخش چپ: آواتار + نام ──────────────────────────────────────
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // آواتار کاربر — CYUserAvatar با کلیک
                        CYUserAvatar(
                            user = uiState.value.user,
                            size = 52.dp,
                            onClick = { onNavigate(Route.ProfileRoute.route) }
                        )

                        // نام و پلن فعال
                        Column(
                            verticalArrangement = Arrangement.spacedBy(3.dp)
                        ) {
                            // titleMedium is copied so that only size and weight change, and the
                            // theme's other text settings still apply.
                            Text(
                                text = "سلام $displayFirstName عزیز 👋",
                                color = Color.White,
                                style = AppTypography.defaultTypography.titleMedium.copy(
                                    fontSize = 16.5.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )

                            // On the badge below, clickable comes after clip, so its ripple is cut
                            // to the 8 dp corners. It also comes before padding, so the tap area
                            // includes the 7 by 2 dp inset around the label.
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(6.dp)
                            ) {
                                // بج پلن فعال + کلیک برای ارتقا
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(AppColors.errorRed.copy(alpha = 0.2f))
                                        .border(0.5.dp, AppColors.errorRed.copy(alpha = 0.6f), RoundedCornerShape(8.dp))
                                        .clickable { onNavigate(Route.SubscriptionRoute.route) }
                                        .padding(horizontal = 7.dp, vertical = 2.dp)
                                ) {
                                    // Shows whatever string formatPlanName returned, with a fixed
                                    // prefix, and tapping anywhere on the badge goes to the
                                    // subscription route.
                                    Text(
                                        text = "👑 $activePlanTitle",
                                        color = AppColors.errorRed,
                                        style = AppTypography.defaultTypography.labelSmall.copy(
                                            fontSize = 10.5.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // ── بخش راست: نشانگر وضعیت سرویس ─────────────────────────────
                    // کلیک → صفحه شبکه
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(14.dp))
                            .background(AppColors.successGreen.copy(alpha = 0.15f))
                            .border(
                                1.dp,
                                AppColors.successGreen.copy(alpha = 0.45f),
                                RoundedCornerShape(14.dp)
                            )
                            .clickable { onNavigate(Route.ChannelsRoute.route) }
                            .padding(horizontal = 10.dp, vertical = 5.dp)
                    ) {
                        // The dot and label in this pill are fixed values that read nothing from
                        // uiState, so the pill looks the same for every user. Tapping it goes to
                        // the channels route.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(5.dp)
                        ) {
                            // نقطه وضعیت آنلاین
                            Box(
                                modifier = Modifier
                                    .size(7.dp)
                                    .clip(CircleShape)
                                    .background(AppColors.successGreen)
                            )
                            // Uses the same labelSmall copy as the plan badge text (10.5 sp,
                            // bold), so the text in the two pills on the top row matches in size.
                            Text(
                                text = "سرور ابری فعال",
                                color = AppColors.successGreen,
                                style = AppTypography.defaultTypography.labelSmall.copy(
                                    fontSize = 10.5.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    }
                }

                // ══════════════════════════════════════════════════════════════
                // ردیف دوم: توضیحات
                // ══════════════════════════════════════════════════════════════
                Text(
                    text = "مدیریت هوشمند و انتشار همگام\u200cساز پیام\u200cها در تمام پیام\u200cرسان\u200cهای ایرانی و بین\u200cالمللی",
                    color = AppColors.textSecondary,
                    style = AppTypography.defaultTypography.bodySmall.copy(
                        fontSize = 12.sp,
                        lineHeight = 19.sp
                    )
                )

                // Separates the description from the action row. glassBorder at 40% alpha keeps
                // this line fainter than the full-alpha glassBorder outlines on the secondary
                // buttons.
                HorizontalDivider(color = AppColors.glassBorder.copy(alpha = 0.4f))

                // ══════════════════════════════════════════════════════════════
                // ردیف سوم: دکمه‌های عملیات سریع
                // ══════════════════════════════════════════════════════════════
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                    verticalAlignment = Alignment.Top
                ) {
                    // دکمه اصلی: ارسال پیام جدید با آیکون Send
                    Box(
                        modifier = Modifier
                            .weight(1.3f)
                            .clip(RoundedCornerShape(14.dp))
                            .background(
                                Brush.horizontalGradient(
                                    colors = listOf(AppColors.infoBlue, AppColors.blueDeep)
                                )
                            )
                            .clickable { onNavigate(Route.ComposerRoute.route) }
                            .padding(vertical = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The Box around this row has weight 1.3, and each other button has 1.0.
                        // After the two spacing8 gaps, the primary button gets 1.3 of 3.3 parts of
                        // the remaining width, about 39%, and each secondary button about 30%.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(5.dp)
                        ) {
                            // The AutoMirrored icon flips under a right-to-left layout direction.
                            // contentDescription is null because clickable merges the button's
                            // text into its semantics, so the label already describes it.
                            Icon(
                                Icons.AutoMirrored.Filled.Send,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = Color.Black
                            )
                            // Black text and tint sit on the blue gradient. That gradient comes
                            // after clip, so it follows the 14 dp corners.
                            Text(
                                text = "ارسال پیام جدید",
                                color = Color.Black,
                                style = AppTypography.defaultTypography.labelMedium.copy(
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    }

                    // دکمه ثانویه: کانال جدید با آیکون Add
                    Box(
                        modifier = Modifier
                            .weight(1.0f)
                            .clip(RoundedCornerShape(14.dp))
                            .background(AppColors.glassSurfaceElevatedDark)
                            .border(1.dp, AppColors.glassBorder, RoundedCornerShape(14.dp))
                            .clickable { onNavigate(Route.AddRefChannelRoute.route) }
                            .padding(vertical = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The secondary buttons space icon and label 4 dp apart, slightly tighter
                        // than the primary button's 5 dp.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // Add is not auto-mirrored, so it looks the same in either layout
                            // direction. Its 15 dp size is smaller than the primary button's 16 dp
                            // Send icon.
                            Icon(
                                Icons.Default.Add,
                                contentDescription = null,
                                modifier = Modifier.size(15.dp),
                                tint = AppColors.infoBlue
                            )
                            // Because clickable comes before padding, the whole 10 dp-padded
                            // button, not just this label, navigates to
                            // Route.AddRefChannelRoute.route.
                            Text(
                                "کانال جدید",
                                color = AppColors.textPrimary,
                                style = AppTypography.defaultTypography.labelMedium.copy(
                                    fontSize = 11.5.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            )
                        }
                    }

                    // دکمه ثانویه: زمان‌بندی با آیکون CalendarMonth
                    Box(
                        modifier = Modifier
                            .weight(1.0f)
                            .clip(RoundedCornerShape(14.dp))
                            .background(AppColors.glassSurfaceElevatedDark)
                            .border(1.dp, AppColors.glassBorder, RoundedCornerShape(14.dp))
                            .clickable { onNavigate(Route.ScheduleRoute.route) }
                            .padding(vertical = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Same shape, surface, border and weight as the new-channel button, so the
                        // two secondary buttons always get equal width.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // Decorative like the other icons; the label beside it gives the
                            // meaning for accessibility.
                            Icon(
                                Icons.Default.CalendarMonth,
                                contentDescription = null,
                                modifier = Modifier.size(15.dp),
                                tint = AppColors.infoBlue
                            )
                            Text(
                                "زمان\u200cبندی",
                                color = AppColors.textPrimary,
                                style = AppTypography.defaultTypography.labelMedium.copy(
                                    fontSize = 11.5.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
