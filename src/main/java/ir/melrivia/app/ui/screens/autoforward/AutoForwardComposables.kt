/*
 * Holds fixed pieces of the auto-forward screen as composable lambdas stored in vals, so each
 * piece is a single lambda instance that callers reuse rather than rebuild. The receiver types
 * limit where each piece can run: the LazyItemScope ones only inside a lazy list item, the
 * RowScope ones only inside a Row-scoped slot. None takes parameters or reads state, so each draws
 * the same output every time, apart from theme values.
 */
package ir.melrivia.app.ui.screens.autoforward

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

internal object AutoForwardComposables {
        /**
         * The height comes from the theme's spacing8 token, so it follows any change to
         * AppSpacing.
         */
        val spacerItemLambda: @Composable LazyItemScope.() -> Unit = @Composable { Spacer(Modifier.height(AppSpacing.spacing8)) }
        val cardContentLambda: @Composable LazyItemScope.() -> Unit = @Composable {
            // Modifier order matters here: clip runs before background so the 10% blue fill is cut
            // to the 18.dp corners. The border reuses that same shape so the stroke lines up with
            // the fill. Padding comes last, so it insets the content inside the border.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(18.dp))
                    .background(AppColors.blueSky.copy(alpha = 0.1f))
                    .border(1.dp, AppColors.blueSky.copy(alpha = 0.25f), RoundedCornerShape(18.dp))
                    .padding(AppSpacing.spacing16),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8), horizontalAlignment = Alignment.Start) {
                    Row(horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8), verticalAlignment = Alignment.CenterVertically) {
                        // With contentDescription null, accessibility services skip the icon and
                        // read only the title text beside it.
                        Icon(imageVector = Icons.Default.Sync, contentDescription = null, tint = AppColors.blueSky)
                        Text("ارسال خودکار چیست؟", color = AppColors.textPrimary, style = AppTypography.defaultTypography.titleMedium)
                    }
                    // The explicit 19.sp lineHeight overrides the line height from the bodySmall
                    // style for this paragraph only.
                    Text(
                        "هر پیامی که در پیام‌رسان مبدأ (🎯) منتشر کنید، فوراً و خودکار به تمامی مقصدهای متصل و فعال زیر همان کانال مرجع ارسال و همگام‌سازی می‌شود.",
                        color = AppColors.textSecondary,
                        lineHeight = 19.sp,
                        style = AppTypography.defaultTypography.bodySmall,
                    )
                }
            }
        }
        /**
         * This label and the one below differ only in their text; both use labelSmall in the
         * accent blue.
         */
        val connectLabelLambda: @Composable RowScope.() -> Unit = @Composable {
            Text("+ اتصال پیام‌رسان", color = AppColors.blueSky, style = AppTypography.defaultTypography.labelSmall)
        }
        val connectButtonLambda: @Composable RowScope.() -> Unit = @Composable {
            Text("اتصال ◀", color = AppColors.blueSky, style = AppTypography.defaultTypography.labelSmall)
        }
        /**
         * The fixed 80.dp height is not an AppSpacing token, so changes to theme spacing leave
         * this trailing gap unchanged.
         */
        val bottomSpacerLambda: @Composable LazyItemScope.() -> Unit = @Composable { Spacer(Modifier.height(80.dp)) }
    }
