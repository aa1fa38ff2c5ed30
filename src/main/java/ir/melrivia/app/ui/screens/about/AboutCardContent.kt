/*
 * Builds the body of an about card as a composable extension on BoxScope, so Content can only be
 * called inside a Box. It stacks a header with an icon and bold title, a secondary description
 * line, three messenger bot rows and a bordered footer note. Each bot row gets its own colour and
 * a click action built from the Context held by the class, which is the class's only state.
 */
package ir.melrivia.app.ui.screens.about

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SmartToy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * The Context is used only to construct the click actions handed to each bot row.
 */
class AboutCardContent(private val context: Context) {
    /**
     * Declared on BoxScope rather than as a plain composable, so callers must already be inside a
     * Box's content lambda.
     */
    @Composable
    fun BoxScope.Content() {
        // The outer column puts AppSpacing.spacing12 between the header, description, bot list and
        // footer, all aligned to the start edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null content description keeps this decorative icon out of accessibility,
                // leaving the title beside it to be read.
                Icon(
                    imageVector = Icons.Default.SmartToy,
                    contentDescription = null,
                    tint = AppColors.infoBlue
                )
                Text(
                    text = "ربات‌ها و بازوهای رسمی اپ نمونه",
                    color = Color.White,
                    style = AppTypography.defaultTypography.titleMedium.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            Text(
                text = "جهت اتصال و مدیریت خودکار کانال‌ها، از ربات‌های رسمی زیر در پیام‌رسان‌ها استفاده فرمایید:",
                color = AppColors.textSecondary,
                style = AppTypography.defaultTypography.bodySmall
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The three rows share one bot username and differ only in messenger label, colour
                // and the action run on click.
                MessengerBotRow(
                    messengerName = "تلگرام (Telegram)",
                    botUsername = "@DemoAppBot",
                    color = AppColors.accentIndigo,
                    onClick = OpenTelegramBotAction(context)
                )
                MessengerBotRow(
                    messengerName = "بله (Bale)",
                    botUsername = "@DemoAppBot",
                    color = AppColors.accentTealDeep,
                    onClick = OpenBaleBotAction(context)
                )
                MessengerBotRow(
                    messengerName = "روبیکا (Rubika)",
                    botUsername = "@DemoAppBot",
                    color = AppColors.mutedPink,
                    onClick = OpenRubikaBotAction(context)
                )
            }

            // Clip comes before background so the fill takes the rounded corners. The border
            // reuses the same 12.dp shape, and padding is applied last so it insets only the text
            // inside the border.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.accentTeal)
                    .border(1.dp, AppColors.glassBorder, RoundedCornerShape(12.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                // Keeps the labelSmall style but forces its size to 11sp for a smaller footnote.
                Text(
                    text = "ⓘ در پیام‌رسان ایتا ربات وجود ندارد؛ ارتباط و ارسال‌ها از طریق کارشناس پشتیبانی اپ نمونه پشتیبانی می‌شود.",
                    color = AppColors.textSecondary,
                    style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 11.sp)
                )
            }
        }
    }
}
