/*
 * Draws one platform setup guide as a card in a lazy list. The card has a header with an icon and
 * title, one numbered row per step, an optional link button and an outlined button that raises a
 * flag for the full guide sheet. Every accent color is derived from guide.brandColor at a
 * different alpha. The header icon comes from uiState while the title comes from guide, so the two
 * are fed from separate sources.
 */
package ir.melrivia.app.ui.screens.channels

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.components.PlatformIcon
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Declared on LazyItemScope, so it can only be called inside an item block of a lazy list. Context
 * is used only to build the link action, and showFullGuideSheet is shared state that the outlined
 * button writes.
 */
@Composable
internal fun LazyItemScope.GuideItemContent(
    guide: PlatformGuideConfig,
    uiState: ChannelsUiState,
    context: Context,
    showFullGuideSheet: MutableState<Boolean>
) {
    // The card border uses brandColor at 25 percent alpha, so each platform's card is tinted in
    // its own color.
    CYGlassCard(
        modifier = Modifier.fillMaxWidth(),
        borderColor = guide.brandColor.copy(alpha = 0.25f)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
            horizontalAlignment = Alignment.Start
        ) {
            // Header
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is taken from uiState.selectedPlatform, not from guide, and is drawn at
                // 28 dp.
                PlatformIcon(
                    uiState.selectedPlatform,
                    28.dp
                )
                Text(
                    text = guide.title,
                    style = AppTypography.defaultTypography.titleMedium.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    color = guide.brandColor
                )
            }

            // This adds 4 dp on top of the column's spacing8 gap, so the header sits a little
            // farther from the first step than the steps sit from each other.
            Spacer(modifier = Modifier.height(4.dp))

            // Steps
            guide.steps.forEachIndexed { index, step ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                    verticalAlignment = Alignment.Top
                ) {
                    // Step number badge
                    Box(
                        modifier = Modifier
                            .size(22.dp)
                            .clip(CircleShape)
                            .background(guide.brandColor.copy(alpha = 0.2f)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Steps are numbered from one: index 0 shows 1 and index 2 shows 3. An
                        // empty steps list draws no rows. The step text beside the badge takes the
                        // remaining row width through weight(1f), so long steps wrap instead of
                        // squeezing the 22 dp badge.
                        Text(
                            text = "${index + 1}",
                            style = AppTypography.defaultTypography.labelSmall.copy(
                                fontWeight = FontWeight.Bold
                            ),
                            color = guide.brandColor
                        )
                    }

                    // Step text
                    Text(
                        text = step,
                        style = AppTypography.defaultTypography.bodySmall.copy(
                            fontSize = 12.sp,
                            lineHeight = 18.sp
                        ),
                        color = AppColors.textPrimary,
                        modifier = Modifier.weight(1f)
                    )
                }
            }

            // Action button
            if (guide.actionUrl != null && guide.actionButtonText != null) {
                // Both actionUrl and actionButtonText must be non-null. If either one is missing,
                // neither this spacer nor the button is drawn.
                Spacer(modifier = Modifier.height(AppSpacing.spacing8))
                // The click handler is an OpenUrlAction instance built from the url and the passed
                // context, not a lambda.
                Button(
                    onClick = OpenUrlAction(guide.actionUrl, context),
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = guide.brandColor.copy(alpha = 0.2f),
                        contentColor = guide.brandColor
                    )
                ) {
                    // This label comes from the guide, unlike the full-guide button below, whose
                    // text is fixed.
                    Text(
                        text = guide.actionButtonText,
                        style = AppTypography.defaultTypography.labelLarge.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }

            // This spacer is drawn for every guide, so the outlined button keeps its gap whether
            // or not the link button exists.
            Spacer(modifier = Modifier.height(AppSpacing.spacing8))

            // Full guide button (for all platforms)
            OutlinedButton(
                onClick = { showFullGuideSheet.value = true },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = guide.brandColor),
                border = BorderStroke(1.dp, guide.brandColor.copy(alpha = 0.5f))
            ) {
                // The label is a fixed string shared by all platforms. Clicking only sets
                // showFullGuideSheet to true, and nothing here sets it back to false.
                Text(
                    text = "📖 مشاهده راهنمای کامل",
                    style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}
