/*
 * Renders the body of a settings card: a row showing a version label and value, and a full-width
 * button below it whose click is handed to a CacheClearHandler built from the stored Context. The
 * class keeps only that Context. The composable is a BoxScope extension, so it must be called from
 * inside a Box content lambda. Its Column stacks the row and the button with spacing12 between
 * them.
 */
package ir.melrivia.app.ui.screens.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.util.PersianDateUtils
import ir.melrivia.app.ui.components.GradientButton
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * The Context is held so that each composition can build a CacheClearHandler from it.
 */
class SettingsCacheCardContent(private val context: Context) {

    @Composable
    fun BoxScope.CacheCardContent() {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the label to the start edge and the version to the end edge;
            // under a right-to-left layout direction these sides swap.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "نسخه رسمی اپلیکیشن",
                    color = AppColors.textSecondary,
                    style = AppTypography.defaultTypography.bodyMedium
                )
                // The version number in this text is a fixed literal; only the value 5 in the
                // parentheses is passed through PersianDateUtils.toPersianDigits before it is
                // interpolated.
                Text(
                    "نسخه 1.3 (${PersianDateUtils.toPersianDigits(5)})",
                    color = AppColors.textPrimary,
                    style = AppTypography.defaultTypography.bodyMedium.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            // A new CacheClearHandler(context) is built on every recomposition and passed directly
            // as onClick.
            GradientButton(
                text = "🧹 پاکسازی حافظه موقت (Cache)",
                onClick = CacheClearHandler(context),
                modifier = Modifier.fillMaxWidth(),
                gradientColors = listOf(AppColors.gradientStart, AppColors.textSecondary),
                height = 42.dp
            )
        }
    }
}
