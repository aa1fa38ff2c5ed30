/*
 * Lays out a full-width row with a small tinted icon tile followed by a bold title, both centred
 * vertically, with the caller's modifier applied before the row's own width and padding.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Title row of a list section, with its icon on a tinted tile.
 */
@Composable
fun SectionHeader(
    title: String,
    icon: ImageVector,
    iconTint: Color = AppColors.infoBlue,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so fillMaxWidth and the vertical AppSpacing.spacing8
    // padding are always added on top of it; spacedBy puts the same spacing8 gap between tile and
    // title.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = AppSpacing.spacing8),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One colour drives both the faint tile (iconTint at 15% alpha) and the full-strength
        // glyph; clip comes before background so the fill takes the rounded 10.dp shape.
        Box(
            modifier = Modifier
                .size(30.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(iconTint.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // announce only the title text.
            Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = iconTint)
        }
        // The theme's titleSmall is reused with only its weight overridden to bold.
        Text(
            text = title,
            color = AppColors.textPrimary,
            style = AppTypography.defaultTypography.titleSmall.copy(fontWeight = FontWeight.Bold)
        )
    }
}
