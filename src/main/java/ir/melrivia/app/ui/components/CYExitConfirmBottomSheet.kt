/*
 * Shows a modal sheet that asks the user to confirm leaving and offers two choices tied to caller
 * callbacks. The stay button and any dismissal of the sheet (swipe down, tap outside, back press)
 * call onStay. onExit is reached only through the exit button. The caller decides when the sheet
 * is shown and what either callback does, so it must stop showing the sheet after handling either
 * one. Beyond the sheet's own expansion state and the scroll position, the composable keeps no
 * state.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * بوتم‌شیت تأیید خروج با [ModalBottomSheet]؛ «می‌مونم» با رنگ گرادیان؛ محتوا اسکرول می‌شود و IME را در نظر می‌گیرد.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun CYExitConfirmBottomSheet(
    onStay: () -> Unit,
    onExit: () -> Unit,
) {
    // skipPartiallyExpanded = true opens the sheet straight to full height with no half-height
    // stop. The state is remembered, so it survives recomposition.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Dismissal is routed to onStay, so only an explicit tap on exit counts as leaving. The empty
    // dragHandle removes the default handle. Zero window insets stop the sheet from padding for
    // system bars, so the Column below applies them itself.
    ModalBottomSheet(
        onDismissRequest = onStay,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        containerColor = AppColors.backgroundRaised,
        contentColor = AppColors.textPrimary,
        dragHandle = { },
        windowInsets = WindowInsets(0, 0, 0, 0),
    ) {
        // Navigation-bar and IME padding come before verticalScroll, so the keyboard and bars
        // shrink the scroll viewport instead of scrolling with the content. The horizontal and
        // bottom padding come after it, so they sit inside the scrolled content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = AppSpacing.spacing16)
                .padding(bottom = AppSpacing.spacing16),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Clip comes before background so the tint follows the 20dp corners. The border is
            // given the same shape so its outline matches. The inner padding comes last, so it
            // sits inside the border.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(AppColors.blueDeep.copy(alpha = 0.12f))
                    .border(1.dp, AppColors.blueSky.copy(alpha = 0.25f), RoundedCornerShape(20.dp))
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The emoji uses a fixed 38sp size rather than a theme style.
                    Text("🌿", fontSize = 38.sp)
                    Text(
                        text = "می‌خوای بری؟",
                        color = AppColors.blueSky,
                        textAlign = TextAlign.Center,
                        style = AppTypography.defaultTypography.titleLarge.copy(
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                    Text(
                        text = "اگه اشتباهی دکمه\u0654 برگشت رو زدی، با خیال راحت بمون — " +
                            "همه کانال\u200cها و ابزارهای کانال\u200cیار همین\u200cجاست.",
                        color = AppColors.textSecondary,
                        lineHeight = 20.sp,
                        textAlign = TextAlign.Center,
                        style = AppTypography.defaultTypography.bodySmall,
                    )
                }
            }

            // «می‌مونم» — اولویت اول، گرادیان
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        Brush.horizontalGradient(
                            listOf(AppColors.blueDeep, AppColors.blueSky),
                        ),
                    )
                    .clickable(onClick = onStay)
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                contentAlignment = Alignment.Center,
            ) {
                // In the enclosing Box, clickable follows clip and background, so the ripple is
                // cut to the 16dp corners. It precedes padding, so the whole button, padding
                // included, is the tap target.
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Fixed white text is used because the gradient behind it does not follow the
                    // theme colours.
                    Text(
                        text = "نه، می\u200cمونم ✨",
                        color = Color.White,
                        style = AppTypography.defaultTypography.titleMedium.copy(
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                    // At 85% alpha, the subtitle reads as secondary to the white title above it.
                    Text(
                        text = "خوشحالم هنوز همراهتی!",
                        color = Color.White.copy(alpha = 0.85f),
                        style = AppTypography.defaultTypography.labelSmall,
                    )
                }
            }

            // خروج — گزینهٔ ثانویه
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(AppColors.glassSurface)
                    .border(1.dp, AppColors.glassBorder, RoundedCornerShape(16.dp))
                    .clickable(onClick = onExit)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The exit button uses the same modifier order as the stay button, but with a flat
                // glass surface and 12dp vertical padding instead of 14dp. This makes it slightly
                // shorter and less prominent than the stay option.
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // bodyLarge at medium weight keeps this label lighter than the stay button's
                    // bold titleMedium.
                    Text(
                        text = "آره، خداحافظ 👋",
                        color = AppColors.textPrimary,
                        style = AppTypography.defaultTypography.bodyLarge.copy(
                            fontWeight = FontWeight.Medium,
                        ),
                    )
                    // The muted colour places this farewell line below the exit label in visual
                    // weight.
                    Text(
                        text = "به امید دیدار دوباره؛ مراقب کانال\u200cهات باش 🌱",
                        color = AppColors.textMuted,
                        style = AppTypography.defaultTypography.labelSmall,
                    )
                }
            }
        }
    }
}
