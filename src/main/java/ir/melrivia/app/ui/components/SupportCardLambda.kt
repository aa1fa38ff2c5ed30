/*
 * Draws the fixed content of a support ticket card as a Compose extension on BoxScope, so it can
 * only be called inside a Box content lambda. A full-width row puts a leading group (a circular
 * icon badge beside a title and subtitle) at one edge and a small external-link icon at the other.
 * The function takes no parameters, holds no state and handles no clicks, so any tap behaviour
 * must come from the enclosing container.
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
import androidx.compose.material.icons.filled.ConfirmationNumber
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/** Content of the support ticket card shown inside the support bottom sheet's glass card. */
object SupportCardLambda {
    @Composable
    fun BoxScope.SupportTicketCardContent() {
        // With fillMaxWidth, SpaceBetween pushes the leading group and the trailing icon to
        // opposite edges; in a right-to-left layout the leading group sits on the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.compactSpacing8),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Size is set before clip and background, so the tinted circle is exactly 40 dp;
                // the centered 20 dp icon leaves (40 - 20) / 2 = 10 dp on each side.
                Box(
                    modifier = Modifier.size(40.dp).clip(CircleShape).background(AppColors.blueDeep.copy(alpha = 0.2f)),
                    contentAlignment = Alignment.Center,
                ) { Icon(Icons.Default.ConfirmationNumber, null, modifier = Modifier.size(20.dp), tint = AppColors.blueDeep) }
                // The title sits above the subtitle and both are start-aligned, so they follow the
                // layout direction like the outer rows.
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text("ثبت و پیگیری تیکت پشتیبانی", color = AppColors.textPrimary, style = AppTypography.defaultTypography.titleMedium)
                    Text(
                        "پاسخگویی ۲۴ ساعته در تمام روزهای هفته",
                        color = AppColors.textSecondary, style = AppTypography.defaultTypography.bodySmall
                    )
                }
            }
            // Both icons pass null as content description, so accessibility services treat them as
            // decorative and only the two texts are announced.
            Icon(Icons.Default.OpenInNew, null, modifier = Modifier.size(18.dp), tint = AppColors.blueDeep)
        }
    }
}
