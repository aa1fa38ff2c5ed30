/*
 * Builds the body of a support card: a heading row with a headset icon, a one-line intro, then a
 * column of four SupportHandleRow entries, one per messenger. The Context passed in is forwarded
 * into the action object given as each row's onClick, and the function itself keeps no state.
 * Being a BoxScope extension, it can only be called from inside a Box's content lambda.
 */
package ir.melrivia.app.ui.screens.about

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HeadsetMic
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * BoxScope is only the receiver here; nothing in the body reads Box alignment, so it just limits
 * where this can be called.
 */
@Composable
internal fun BoxScope.SupportHandlesCardContent(context: Context) {
    // The outer gap uses the theme token spacing12, while the inner list uses a literal 8.dp, so
    // changing the theme won't change the gap between handle rows.
    Column(
        verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
        horizontalAlignment = Alignment.Start
    ) {

        // عنوان فصل
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so screen readers skip the icon and rely on the heading
            // text beside it.
            Icon(
                imageVector = Icons.Default.HeadsetMic,
                contentDescription = null,
                tint = AppColors.infoBlue
            )
            // Copies the theme's titleMedium and overrides only the weight, so size and font
            // family still follow the theme.
            Text(
                text = "آیدی‌های پشتیبانی در پیام‌رسان‌ها",
                color = Color.White,
                style = AppTypography.defaultTypography.titleMedium.copy(
                    fontWeight = FontWeight.Bold
                )
            )
        }

        // All four rows below show the same handle text and differ only in title, accent color and
        // click action.
        Text(
            text = "کارشناسان پشتیبانی فنی و مالی در تمام روزهای هفته آماده پاسخگویی هستند:",
            color = AppColors.textSecondary,
            style = AppTypography.defaultTypography.bodySmall
        )

        // فهرست پیام‌رسان‌ها
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // تلگرام
            SupportHandleRow(
                title = "پشتیبانی تلگرام",
                handle = "@ExampleHelpDesk",
                color = AppColors.errorRed,
                onClick = TelegramLinkAction(context)
            )

            // ایتا
            SupportHandleRow(
                title = "پشتیبانی ایتا",
                handle = "@ExampleHelpDesk",
                color = AppColors.textPrimaryLight,
                onClick = EitaaLinkAction(context)
            )

            // بله
            SupportHandleRow(
                title = "پشتیبانی بله",
                handle = "@ExampleHelpDesk",
                color = AppColors.accentTeal,
                onClick = BaleLinkAction(context)
            )

            // روبیکا
            SupportHandleRow(
                title = "پشتیبانی روبیکا",
                handle = "@ExampleHelpDesk",
                color = AppColors.successGreen,
                onClick = RubikaLinkAction(context)
            )
        }
    }
}
