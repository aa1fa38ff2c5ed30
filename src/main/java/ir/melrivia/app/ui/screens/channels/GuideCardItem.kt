/*
 * Draws a guide card as a lazy-list item: a glass card with a title row, a small tappable badge
 * and a three-bullet explanation. The class keeps a shared boolean state that the caller owns. It
 * passes that state only to a ShowGuideSheetAction, which serves as the badge's click handler. The
 * card never reads or writes the flag itself.
 */
package ir.melrivia.app.ui.screens.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

internal class GuideCardItem(private val showGuideSheet: MutableState<Boolean>) {
    @Composable
    fun renderItem(scope: LazyItemScope) {
        // The border is the info blue at a quarter opacity. The badge text uses the same colour at
        // full strength.
        CYGlassCard(
            modifier = Modifier.fillMaxWidth(),
            borderColor = AppColors.infoBlue.copy(alpha = 0.25f)
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // SpaceBetween pushes the icon-and-title group to the start and the badge to the
                // end of the full-width row.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text("💡", fontSize = 20.sp)
                        Text("راهنمای کانال و پیام‌رسان‌ها", color = Color.White, style = AppTypography.defaultTypography.titleSmall.copy(fontWeight = FontWeight.Bold))
                    }
                    // remember keeps one action instance across recompositions, so clickable gets
                    // a stable handler instead of a new object on each pass. clip comes before
                    // background and clickable, so the fill and the touch feedback both follow the
                    // rounded corners.
                    Box(
                        modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(AppColors.glassSurfaceElevatedDark)
                            .border(0.5.dp, AppColors.glassBorder, RoundedCornerShape(8.dp)).clickable(onClick = remember { ShowGuideSheetAction(showGuideSheet) })
                            .padding(horizontal = 8.dp, vertical = 4.dp), contentAlignment = Alignment.TopStart
                    ) { Text("📚 راهنمای ساخت ربات", color = AppColors.infoBlue, style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 10.sp, fontWeight = FontWeight.Bold)) }
                }
                // The body is one string built from three parts, each ending in a newline except
                // the last. That gives three bullets: the channel, the source messenger and the
                // destination messengers.
                Text(
                    text = "• کانال: همان نام مجموعه یا برند شماست (مانند «فروشگاه من»).\n" +
                            "• 🎯 پیام‌رسان مرجع (مبدأ): هر پیامی در آن منتشر کنید، منبع انتشار خودکار خواهد بود.\n" +
                            "• 📤 پیام‌رسان‌های مقصد: پیام‌ها فوراً از مبدأ به این مقصدها ارسال و همگام می‌شوند.",
                    color = AppColors.textSecondary, style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 11.sp, lineHeight = 18.sp)
                )
            }
        }
    }
}
