/*
 * Draws the inner body of the album info card: a header row with an icon and a title showing how
 * many media files are selected, then a fixed block of per-platform notes. Only the file count
 * comes from the shared uiState; the rest of the content is constant.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Content of the album info card: a header with the number of selected files and per-platform notes.
 */
internal class ComposerCardContent(
    private val uiState: State<ComposerUiState>
) {
    /**
     * Called with the enclosing card's column scope. The body is laid out in its own padded
     * Column, with 4dp gaps between the header and the notes.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Text(
                    text = "ℹ️",
                    fontSize = 14.sp
                )
                // The count is read from uiState.value during composition, so this title
                // recomposes whenever selectedMediaList changes. With an empty list it shows 0.
                Text(
                    text = "نحوه ارسال چند رسانه‌ای / آلبوم (" + uiState.value.selectedMediaList.size + " فایل):",
                    color = AppColors.infoBlue,
                    style = AppTypography.defaultTypography.labelMedium.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            // The bullets are joined with newline characters into a single Text, and the 18sp line
            // height keeps the wrapped lines readable at an 11sp font size.
            Text(
                text = "• تلگرام و بله: فایل‌ها (تا ۱۰ عدد) به صورت یک آلبوم یکپارچه با کپشن مشترک ارسال خواهند شد.\n" +
                        "• روبیکا: تصاویر به صورت آلبوم پیوسته و بدون فاصله ارسال شده و متن و امضا بلافاصله در زیر آلبوم قرار می‌گیرد.\n" +
                        "• ایتا و سروش: به دلیل محدودیت فنی ربات‌ها، فایل‌ها با حفظ ترتیب به صورت تک‌به‌تک ارسال خواهند شد.",
                color = AppColors.textSecondary,
                style = AppTypography.defaultTypography.bodySmall.copy(
                    fontSize = 11.sp,
                    lineHeight = 18.sp
                )
            )
        }
    }
}
