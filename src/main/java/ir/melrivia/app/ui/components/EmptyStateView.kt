/*
 * Stacks an empty-list placeholder in one centered column. Each optional part is added together
 * with the spacer above it, and only when its inputs allow, so a missing part leaves no gap.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Centered placeholder for an empty list: icon, title, optional subtitle and an optional action
 * button, shown only when both actionLabel and onAction are given.
 */
@Composable
fun EmptyStateView(
    title: String,
    subtitle: String? = null,
    icon: ImageVector = Icons.Default.Inbox,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so the fixed 24dp horizontal and 32dp vertical padding
    // sits inside whatever size the caller sets.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.spacing24, vertical = AppSpacing.spacing32),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 72dp circle holds a 36dp icon, which leaves 18dp of glass surface on each side.
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape)
                .background(AppColors.glassSurfaceElevated),
            contentAlignment = Alignment.Center
        ) {
            // The icon has no content description because the title below carries the meaning.
            Icon(icon, contentDescription = null, modifier = Modifier.size(36.dp), tint = AppColors.blueSky)
        }
        Spacer(Modifier.height(AppSpacing.spacing16))
        Text(
            text = title,
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold)
        )
        // isNullOrBlank also skips an empty or whitespace-only subtitle, so "  " shows no text and
        // adds no 8dp spacer. Past this check the subtitle is used as a non-null String.
        if (!subtitle.isNullOrBlank()) {
            Spacer(Modifier.height(AppSpacing.spacing8))
            Text(
                text = subtitle,
                color = AppColors.textSecondary,
                textAlign = TextAlign.Center,
                style = AppTypography.defaultTypography.bodySmall
            )
        }
        // Both values must be present. A label without a handler, or a handler without a label,
        // shows no button.
        if (actionLabel != null && onAction != null) {
            Spacer(Modifier.height(AppSpacing.spacing20))
            // The button spans the full column width at a fixed 46dp height.
            GradientButton(text = actionLabel, onClick = onAction, modifier = Modifier.fillMaxWidth(), height = 46.dp)
        }
    }
}
