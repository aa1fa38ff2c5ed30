/*
 * Draws a rounded pill badge whose label and colors reflect the subscription state. It shows
 * expired when not subscribed, and otherwise a tier chosen from the plan name.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

@Composable
fun CYSubscriptionBadge(
    activePlan: String,
    isSubscribed: Boolean,
    modifier: Modifier = Modifier,
) {
    // Background color, text color and label for the current plan
    val style = when {
        // The subscription flag is tested before any plan name, so an unsubscribed user always
        // gets the expired label whatever activePlan holds.
        !isSubscribed -> Triple(
            AppColors.textSecondaryLight.copy(alpha = 0.2f),
            AppColors.textSecondaryLight,
            "منقضی شده",
        )
        // Plan names are compared after lowercasing, so "Gold" or "GOLD" also match. Any other or
        // empty name falls through to the amber else branch.
        activePlan.lowercase() == "gold" -> Triple(
            AppColors.accentCyan.copy(alpha = 0.2f),
            AppColors.accentCyan,
            "طلایی 🥇",
        )
        activePlan.lowercase() == "silver" -> Triple(
            AppColors.textPrimaryDark.copy(alpha = 0.2f),
            AppColors.textPrimaryDark,
            "نقره\u200cای 🥈",
        )
        activePlan.lowercase() == "bronze" -> Triple(
            AppColors.warmWhite.copy(alpha = 0.2f),
            AppColors.warmWhite,
            "برنزی 🥉",
        )
        else -> Triple(
            AppColors.warningAmberAlt.copy(alpha = 0.2f),
            AppColors.warningAmberAlt,
            "فعال ✅",
        )
    }

    // Clipping before background cuts the tint to the 12dp corners, and padding after background
    // keeps the tint under the padded area.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(style.first)
            .padding(horizontal = AppSpacing.compactSpacing8, vertical = AppSpacing.spacing16),
    ) {
        // The font size overrides labelSmall's size with 11sp.
        Text(
            text = style.third,
            color = style.second,
            style = AppTypography.defaultTypography.labelSmall.copy(
                fontSize = 11.sp,
            ),
        )
    }
}
