/*
 * Holds one shared composable lambda, a val on an object, so every caller gets the same instance.
 * Run inside a Box, it draws an intro row: a large leading glyph, then a column with a bold white
 * heading and a longer explanatory paragraph in the secondary text colour.
 */
package ir.melrivia.app.ui.screens.channels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Composable singleton lambdas used by the channel screens.
 */
object ChannelsComposableSingletons {
    // Intro card content explaining what a channel is
    val introComposable: @Composable BoxScope.() -> Unit = {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // The escaped surrogate pair forms a single character. The Row's Top alignment keeps
            // it level with the heading instead of centring it against the whole text block.
            Text(
                text = "\ud83d\udca1",
                fontSize = 24.sp
            )
            // The column is measured after the icon and the 10dp gap, so its paragraph wraps
            // within the width that is left.
            Column(modifier = Modifier, horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Copies the theme's titleSmall style and changes only its weight to bold.
                Text(
                    text = "کانال چیست؟",
                    color = Color.White,
                    style = AppTypography.defaultTypography.titleSmall.copy(fontWeight = FontWeight.Bold)
                )
                // Copies bodySmall with an 11.5sp size and an 18sp line height, which keeps the
                // multi-line Persian paragraph compact.
                Text(
                    text = "کانال نام مجموعه یا برند شماست (مثل «فروشگاه من» یا «کانال آموزشی»). پس از ساخت کانال، پیام‌رسان‌های مختلف (تلگرام، ایتا، بله، روبیکا...) را به آن وصل کرده و پیام‌رسان مرجع (مبدأ) و مقصدها را مشخص خواهید کرد.",
                    color = AppColors.textSecondary,
                    style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 11.5.sp, lineHeight = 18.sp)
                )
            }
        }
    }
}
