/*
 * Draws a rounded card with a shadow, a clipped background, a one-dp border, optional click
 * handling and inner padding, and places the caller's content at the top start. The order of the
 * modifier chain matters. The shadow comes before the clip, so the clip trims only the background
 * and content. Padding comes last, so the border and the click area cover the whole card while the
 * content sits inset.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing

/**
 * A non-null glowColor raises the elevation and tints the shadow. A non-null onClick makes the
 * whole card clickable, and null leaves it non-interactive. The caller's modifier is applied
 * first, so any outer size or padding wraps the shadow.
 */
@Composable
fun CYGlassCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppColors.glassSurface,
    borderColor: Color = AppColors.glassBorder,
    cornerRadius: Dp = AppSpacing.compactSpacing20,
    glowColor: Color? = null,
    onClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // The shadow, the clip and the border all use this one shape, so they share the same corner
    // radius.
    val shape = RoundedCornerShape(cornerRadius)
    // For example, a glowing card gets 12.dp and a plain one gets 4.dp.
    val elevation = if (glowColor != null) 12.dp else 4.dp

    Box(
        modifier = modifier
            .then(
                // A glow color tints the shadow; otherwise the default shadow colors apply
                if (glowColor != null) {
                    Modifier.shadow(
                        elevation = elevation,
                        shape = shape,
                        ambientColor = glowColor,
                        spotColor = glowColor
                    )
                } else {
                    Modifier.shadow(elevation = elevation, shape = shape)
                }
            )
            .clip(shape)
            .background(backgroundColor)
            .border(1.dp, borderColor, shape)
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
            .padding(AppSpacing.spacing16),
        contentAlignment = Alignment.TopStart,
        content = content
    )
}
