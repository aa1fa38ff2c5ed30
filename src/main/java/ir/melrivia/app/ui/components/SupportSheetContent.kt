/*
 * Lays out one full-width row with a tinted circular headset badge and two lines of text at the
 * start and an open-in-new icon at the end, built only from theme tokens. The composable has no
 * state and no click handling, and as a BoxScope extension it can only be called inside a Box
 * content lambda.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HeadsetMic
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Card content of the support bottom sheet for chat support in Bale
 */
@Composable
internal fun BoxScope.SupportSheetContent() {
    // SpaceBetween only separates the two children because fillMaxWidth gives the row spare width
    // to share.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Groups the badge and text so they stay together at the start, with the spacing12 token
        // between them.
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clip comes before background so the 20%-alpha green fill is painted inside the
            // circle, not as a square.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(AppColors.successGreen.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center,
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it. At 20dp inside the 40dp circle it leaves a 10dp margin on each
                // side.
                Icon(
                    imageVector = Icons.Default.HeadsetMic,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.successGreen,
                )
            }
            // Start follows layout direction, so in a right-to-left locale both lines align to the
            // right edge.
            Column(horizontalAlignment = Alignment.Start) {
                // The copy keeps the titleMedium attributes and overrides only the weight to Bold.
                Text(
                    text = "💬 گفتگوی آنلاین با کارشناس",
                    style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold),
                    color = AppColors.textPrimary,
                )
                Text(
                    text = "پاسخگویی سریع و ارتباط مستقیم با ادمین در بله",
                    style = AppTypography.defaultTypography.bodySmall,
                    color = AppColors.textSecondary,
                )
            }
        }
        // Decorative trailing icon with no click handler of its own.
        Icon(
            imageVector = Icons.Default.OpenInNew,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = AppColors.successGreen,
        )
    }
}
