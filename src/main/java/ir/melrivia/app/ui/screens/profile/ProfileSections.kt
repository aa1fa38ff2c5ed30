/*
 * Three profile cards, each drawn inside a full-width CYGlassCard: subscription status with a day
 * count, two menu shortcuts, and the user's review with any support reply.
 */
package ir.melrivia.app.ui.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.util.PersianDateUtils
import ir.melrivia.app.domain.model.UserReview
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/** The subscription status card; days left are counted as on the dashboard (a partial day counts). */
@Composable
internal fun ProfileStatsSection(state: ProfileUiState, onNavigate: (String) -> Unit) {
    val endsAtMs = PersianDateUtils.parseTimestamp(state.user?.subscriptionEndsAt)
    val diffMs = (endsAtMs ?: 0L) - System.currentTimeMillis()
    // Whole days are truncated and then one is added: 1.5 days left gives 1 + 1 = 2, and one
    // millisecond left gives 1. A null parse result, or an end time now or in the past, gives 0.
    val daysRemaining = if (endsAtMs == null || diffMs <= 0) 0 else (diffMs / (1000L * 60 * 60 * 24) + 1).toInt()
    CYGlassCard(modifier = Modifier.fillMaxWidth()) {
        // The content gets the raw subscriptionEndsAt string alongside the computed day count, not
        // the parsed milliseconds.
        with(SubscriptionStatusContent(state.user?.subscriptionEndsAt, daysRemaining, onNavigate, state.user)) { content() }
    }
}

/** Shortcuts to notifications and the subscription page. */
@Composable
internal fun ProfileQuickActions(onNavigate: (String) -> Unit) {
    CYGlassCard(modifier = Modifier.fillMaxWidth()) {
        Column {
            ProfileMenuItem("🔔 اعلان‌ها", Icons.Default.Notifications, onClick = OpenNotificationsAction(onNavigate))
            ProfileMenuItem("💳 خرید و تمدید اشتراک", Icons.Default.WorkspacePremium, false, OpenSubscriptionAction(onNavigate))
        }
    }
}

/** The user's own review, with the admin's reply when there is one. */
@Composable
internal fun UserReviewCard(review: UserReview) {
    CYGlassCard(modifier = Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)) {
            // Clamping keeps the star count in 0..5: a rating of 7 shows five stars, and a
            // negative rating shows none instead of reaching repeat with a negative count.
            Text("نظر شما: " + "⭐".repeat(review.rating.coerceIn(0, 5)), color = AppColors.textPrimary, style = AppTypography.titleMedium)
            if (review.comment.isNotBlank()) {
                Text(review.comment, color = AppColors.textSecondary, style = AppTypography.bodyMedium)
            }
            // The reply line appears only when adminReply is non-null and not blank; a blank
            // comment likewise adds no line.
            review.adminReply?.takeIf { it.isNotBlank() }?.let {
                Text("پاسخ پشتیبانی: $it", color = AppColors.blueSky, style = AppTypography.bodySmall)
            }
        }
    }
}
