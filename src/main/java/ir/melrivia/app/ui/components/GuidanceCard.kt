/*
 * Renders a full-width, rounded, bordered guidance card with an icon tile on the left and a title,
 * a description and an optional tappable action line on the right. Everything comes from the
 * parameters of GuidanceCard, with colours, spacing and text styles taken from the app theme
 * objects. The composable keeps no state of its own; taps are only forwarded to the caller's
 * callback.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HelpOutline
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * The caller's modifier is applied first, so its settings come before the card's own width, shape,
 * border and padding.
 */
@Composable
fun GuidanceCard(
    title: String,
    description: String,
    icon: ImageVector = Icons.Filled.Info,
    actionText: String? = null,
    onActionClick: (() -> Unit)? = null,
    backgroundColor: Color = AppColors.textPrimaryDark.copy(alpha = 0.08f),
    borderColor: Color = AppColors.textPrimaryDark.copy(alpha = 0.3f),
    modifier: Modifier = Modifier
) {
    // The clip comes before the background so the fill takes the 16.dp rounded corners; the border
    // repeats that shape so it follows the same outline; the padding comes last so the content
    // sits inside the border.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(backgroundColor)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(AppSpacing.compactSpacing8)
    ) {
        // The icon tile is top-aligned with the title and keeps its fixed 36.dp width, while the
        // text column takes the rest of the width through weight.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.compactSpacing8),
            verticalAlignment = Alignment.Top
        ) {
            // Icon
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(AppColors.textPrimaryDark.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center
            ) {
                // The icon's accessibility label is the title text, so the icon is announced
                // together with the title.
                Icon(
                    imageVector = icon,
                    contentDescription = title,
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.textPrimaryDark
                )
            }

            // Content
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing16),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = AppColors.textPrimary,
                    style = AppTypography.defaultTypography.titleMedium
                )

                // The description uses the secondary colour and the smaller body style.
                Text(
                    text = description,
                    color = AppColors.textSecondary,
                    style = AppTypography.defaultTypography.bodySmall
                )

                // The action line is drawn only when both actionText and onActionClick are
                // non-null; if either one is null, the whole action line is hidden.
                if (actionText != null && onActionClick != null) {
                    // The column's spacedBy also puts a gap on each side of this spacer, so the
                    // space below the description totals three spacing16 steps.
                    Spacer(modifier = Modifier.height(AppSpacing.spacing16))

                    // Clickable is applied before padding, so the tap area includes the vertical
                    // padding. The null check above lets onActionClick be passed here as a
                    // non-null lambda.
                    Row(
                        modifier = Modifier
                            .clickable(onClick = onActionClick)
                            .padding(vertical = AppSpacing.spacing16),
                        horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing16),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The help icon is labelled with actionText for accessibility.
                        Icon(
                            imageVector = Icons.Filled.HelpOutline,
                            contentDescription = actionText,
                            modifier = Modifier.size(16.dp),
                            tint = AppColors.textPrimaryDark
                        )
                        // The label uses the same colour as the icon tint.
                        Text(
                            text = actionText,
                            color = AppColors.textPrimaryDark,
                            style = AppTypography.defaultTypography.labelMedium
                        )
                    }
                }
            }
        }
    }
}
