/*
 * Lays out the bar as one row with two groups. The leading group is weighted and takes all spare
 * width, while the trailing group keeps its natural size, so a long title is cut with an ellipsis
 * instead of pushing the buttons off the row. The bar's top padding is worked out from the status
 * bar inset before anything is laid out, and both optional circle buttons reuse one modifier.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Glass top bar of the inner screens: optional back button, title, optional support button and
 * the caller's actions. The status bar inset is handled as in the drawer (below 20dp → 24dp).
 */
@Composable
fun CYGlassTopBar(
    title: String,
    showBack: Boolean = false,
    onBack: () -> Unit = {},
    onSupportClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = GlassTopBarLambdas.emptyActionLambda,
    modifier: Modifier = Modifier
) {
    // The inset is read during composition, so a change in the status bar inset recomposes the bar
    // with the new value.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // A 0dp inset gives 24dp and a 28dp inset is kept as it is. Exactly 20dp is not below 20, so
    // it stays 20dp.
    val topPadding = if (statusBarPadding < 20.dp) 24.dp else statusBarPadding
    // The clip comes before the background so the fill is circular, and the border draws its own
    // CircleShape outline. Sharing this one modifier keeps both buttons the same size and look.
    val circleButtonModifier = Modifier
        .size(40.dp)
        .clip(CircleShape)
        .background(AppColors.glassSurfaceElevated)
        .border(1.dp, AppColors.glassBorder, CircleShape)

    // The glass background comes before both paddings, so it also fills the status bar area. The
    // theme's vertical padding is added on top of topPadding and does not replace it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.glassSurface)
            .padding(top = topPadding)
            .padding(horizontal = AppSpacing.topBarHorizontalPadding, vertical = AppSpacing.topBarVerticalPadding)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this group the width left after the trailing group is measured, so
            // the title is what shrinks when space runs short.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When showBack is false, no button is drawn and onBack is never called, so the
                // title starts at the row's edge.
                if (showBack) {
                    IconButton(
                        onClick = onBack,
                        modifier = circleButtonModifier,
                        content = GlassTopBarLambdas.backIconLambda
                    )
                }
                // One line with an ellipsis keeps the bar's height fixed. The size and weight
                // override the theme's titleMedium.
                Text(
                    text = title,
                    color = AppColors.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTypography.defaultTypography.titleMedium.copy(fontSize = 16.sp, fontWeight = FontWeight.Bold)
                )
            }
            // This group has no weight, so its width is its buttons and actions plus 8dp gaps. It
            // is measured before the weighted group.
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null callback removes the button completely; no disabled button is shown.
                if (onSupportClick != null) {
                    IconButton(
                        onClick = onSupportClick,
                        modifier = circleButtonModifier,
                        content = GlassTopBarLambdas.supportIconLambda
                    )
                }
                // Caller actions run in the same RowScope after the support button, so they share
                // its 8dp spacing.
                actions()
            }
        }
    }
}
