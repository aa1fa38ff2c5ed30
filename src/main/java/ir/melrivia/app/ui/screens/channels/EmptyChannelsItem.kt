/*
 * Draws the empty-state card for the channels list: a rounded teal panel with a circular icon
 * badge, a bold heading, a centered paragraph and a gradient button. The class keeps no state. The
 * button's click is its only action, and it passes the route string of Route.AddRefChannelRoute to
 * the onNavigate callback given at construction, so the caller decides how navigation happens.
 */
package ir.melrivia.app.ui.screens.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/** Placeholder shown when the channels list is empty. */
internal class EmptyChannelsItem(private val onNavigate: (String) -> Unit) {
    /**
     * An instance can be called like a function from a lazy list item, and it draws the same
     * layout on every recomposition.
     */
    @Composable
    operator fun invoke(
        item: LazyItemScope,
    ) {
        // Clip comes before background so the teal fill follows the 24.dp corners, and the border
        // uses the same shape so its outline matches; padding comes last so it insets only the
        // content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(AppColors.accentTeal)
                .border(1.dp, AppColors.overlayDim, RoundedCornerShape(24.dp))
                .padding(AppSpacing.spacing24),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)
            ) {
                // A 60.dp circular badge uses info blue at alpha 0.15 for the fill and at full
                // strength for the 1.dp ring and the icon tint.
                Box(
                    modifier = Modifier
                        .size(60.dp)
                        .clip(CircleShape)
                        .background(AppColors.infoBlue.copy(alpha = 0.15f))
                        .border(1.dp, AppColors.infoBlue, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The null content description marks the icon as decorative for accessibility
                    // services, so the texts below carry the meaning.
                    Icon(
                        Icons.Default.Share,
                        null,
                        modifier = Modifier.size(32.dp),
                        tint = AppColors.infoBlue
                    )
                }
                Text(
                    text = "هنوز کانالی ایجاد نشده است",
                    color = Color.White,
                    style = AppTypography.defaultTypography
                        .titleMedium.copy(fontWeight = FontWeight.Bold)
                )
                // TextAlign.Center centers the wrapped lines; the column's horizontal alignment
                // only positions the text block as a whole.
                Text(
                    text = "برای ارسال همزمان پیام\u200cها، ابتدا یک کانال (برند) ایجاد کرده و سپس پیام\u200cرسان\u200cهای خود (تلگرام، ایتا، روبیکا و...) را متصل نمایید.",
                    color = AppColors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppTypography.defaultTypography.bodySmall
                )
                // Because spacedBy also puts its gap around this Spacer, the paragraph and the
                // button end up spacing12 + spacing8 + spacing12 apart.
                androidx.compose.foundation.layout.Spacer(
                    modifier = Modifier.height(AppSpacing.spacing8)
                )
                // Clip comes before the gradient and before clickable so both the fill and the
                // ripple stay inside the 16.dp corners; padding comes after clickable so the whole
                // padded area responds to taps.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    AppColors.infoBlue,
                                    AppColors.infoBlueDeep
                                )
                            )
                        )
                        .clickable(onClick = { onNavigate(Route.AddRefChannelRoute.route) })
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The dark background color is used so the label stands out against the blue
                    // gradient.
                    Text(
                        text = "➕ ایجاد اولین کانال",
                        color = AppColors.backgroundBaseDark,
                        style = AppTypography.defaultTypography
                            .titleSmall.copy(fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
    }
}
