/*
 * Renders the subscription section of the profile screen. It shows a title with an optional
 * warning or expired badge, the active plan, and, when an end date exists, the expiry date and
 * days left. A full-width button at the bottom navigates to the subscription route. The
 * constructor values are read-only inputs, and the only entry point is a composable with a
 * BoxScope receiver, so it has to be called from inside a Box's content lambda. The badge, the
 * colour of the remaining time and the button label all branch on daysRemaining; only the badge
 * also checks user.isSubscribed.
 */
package ir.melrivia.app.ui.screens.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.util.PersianDateUtils
import ir.melrivia.app.domain.model.User
import ir.melrivia.app.ui.components.GradientButton
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * endsAt controls whether the date and remaining-time rows appear at all, and user may be null, in
 * which case the badge logic falls back to daysRemaining alone.
 */
internal class SubscriptionStatusContent(
    private val endsAt: String?,
    private val daysRemaining: Int,
    private val onNavigate: (String) -> Unit,
    private val user: User?,
) {
    @Composable
    fun BoxScope.content() {
        // spacedBy puts 8dp between each direct child, and that includes the Spacer further down.
        Column(
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
            horizontalAlignment = Alignment.Start,
        ) {
            // Header row with the subscription status badge
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon and title are grouped so that SpaceBetween in the outer row pushes the
                // badge to the far edge; with no badge, this group sits alone at the start.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = Icons.Default.Star,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = AppColors.blueSky
                    )
                    Text(
                        text = "وضعیت اشتراک",
                        color = AppColors.textPrimary,
                        style = AppTypography.defaultTypography.titleMedium
                    )
                }
                // Expiry warning when 1-5 days are left, expired badge when the subscription has ended
                when {
                    // The when branches are tried in order, and the warning needs isSubscribed to
                    // be exactly true. With daysRemaining 3 and a null user, both branches fail
                    // and no badge shows. With daysRemaining 3 and isSubscribed false, this branch
                    // fails and the next one shows the expired badge.
                    daysRemaining in 1..5 && user?.isSubscribed == true -> {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(AppColors.warmWhite.copy(alpha = 0.2f))
                                .border(1.dp, AppColors.warmWhite, RoundedCornerShape(8.dp))
                                .padding(horizontal = 8.dp, vertical = 3.dp)
                        ) {
                            // The day count is formatted through toPersianDigits before being put
                            // into the label.
                            Text(
                                text = "⚠️ رو به اتمام (${PersianDateUtils.toPersianDigits(daysRemaining)} روز)",
                                color = AppColors.warmWhite,
                                style = AppTypography.defaultTypography.labelSmall.copy(fontWeight = FontWeight.Bold)
                            )
                        }
                    }
                    // This branch fires for any non-positive day count, whatever the user is. It
                    // also fires for a user who is present but not subscribed, even with many days
                    // left; for example, daysRemaining 30 with isSubscribed false shows the
                    // expired badge.
                    daysRemaining <= 0 || (user != null && !user.isSubscribed) -> {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(AppColors.errorSoftRed.copy(alpha = 0.2f))
                                .border(1.dp, AppColors.errorSoftRed, RoundedCornerShape(8.dp))
                                .padding(horizontal = 8.dp, vertical = 3.dp)
                        ) {
                            Text(
                                text = "🛑 منقضی شده",
                                color = AppColors.errorSoftRed,
                                style = AppTypography.defaultTypography.labelSmall.copy(fontWeight = FontWeight.Bold)
                            )
                        }
                    }
                    // otherwise no badge is shown
                }
            }
            // The divider separates the header from the detail rows below it.
            HorizontalDivider(color = AppColors.glassBorder)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "پلن فعال:",
                    color = AppColors.textSecondary,
                    style = AppTypography.defaultTypography.bodyMedium,
                )
                // user?.activePlan passes null to formatPlanName when there is no user.
                val displayPlanName = PersianDateUtils.formatPlanName(user?.activePlan)
                Text(
                    text = displayPlanName,
                    color = AppColors.textPrimary,
                    style = AppTypography.defaultTypography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                )
            }
            // A null, empty or whitespace-only endsAt hides both the expiry-date row and the
            // remaining-time row.
            if (!endsAt.isNullOrBlank()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "تاریخ انقضا:",
                        color = AppColors.textSecondary,
                        style = AppTypography.defaultTypography.bodyMedium,
                    )
                    Text(
                        text = PersianDateUtils.formatDateTime(endsAt),
                        color = AppColors.textPrimary,
                        style = AppTypography.defaultTypography.bodyMedium,
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "زمان باقی\u200cمانده:",
                        color = AppColors.textSecondary,
                        style = AppTypography.defaultTypography.bodyMedium,
                    )
                    // Zero or negative days show the expired text instead of a number, so a past
                    // end date never shows a negative count.
                    val daysText =
                        if (daysRemaining > 0) {
                            "${PersianDateUtils.toPersianDigits(daysRemaining)} روز"
                        } else {
                            "منقضی شده"
                        }
                    // The colour uses only daysRemaining, not isSubscribed: 1 to 5 is warmWhite, 6
                    // or more is green, and 0 or below is red. For example, 10 days shows green.
                    Text(
                        text = daysText,
                        color = when {
                            daysRemaining in 1..5 -> AppColors.warmWhite
                            daysRemaining > 5 -> AppColors.successGreen
                            else -> AppColors.errorSoftRed
                        },
                        style = AppTypography.defaultTypography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                    )
                }
            }
            // Because the Spacer is itself a column child, the gap above the button is 8 + 4 + 8 =
            // 20dp.
            Spacer(modifier = Modifier.height(4.dp))
            // The label depends only on daysRemaining: a positive count offers renew or upgrade,
            // and anything else offers buying a new subscription.
            val buttonText =
                if (daysRemaining > 0) {
                    "⚡ تمدید / ارتقای اشتراک"
                } else {
                    "🛒 خرید اشتراک جدید"
                }
            // The click hands the route string "subscription" to onNavigate, and the caller's
            // callback decides where that leads.
            GradientButton(
                text = buttonText,
                onClick = { onNavigate("subscription") },
                modifier = Modifier.fillMaxWidth(),
                height = 38.dp,
            )
        }
    }
}
