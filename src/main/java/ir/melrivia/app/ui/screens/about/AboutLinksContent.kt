/*
 * Builds the website-links part of the about screen as a Compose column: a heading row with an
 * icon, a short description, then three gradient buttons. Each button's click lambda passes a
 * fixed URL and the caller's Context to openLink. The context is used only inside those callbacks
 * and is not read during layout.
 */
package ir.melrivia.app.ui.screens.about

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Language
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.components.GradientButton
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Holds no state of its own, so every recomposition draws the same fixed texts and URLs; each
 * onClick lambda captures the Context.
 */
@Composable
internal fun AboutLinksContent(context: Context) {
    // Alignment.Start follows the layout direction, so in a right-to-left locale the children line
    // up along the right edge.
    Column(
        verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With contentDescription set to null, accessibility services skip the icon and the
            // title text beside it carries the meaning.
            Icon(Icons.Default.Language, contentDescription = null, tint = AppColors.blueSky)
            Text("وب‌سایت و پورتال رسمی اپ نمونه", color = AppColors.textPrimary, style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold))
        }
        Text(
            "جهت مطالعه مستندات تکمیلی، مقالات آموزشی، آخرین تعرفه‌ها و استفاده از پنل تحت وب، به وب‌سایت رسمی ما مراجعه فرمایید:",
            color = AppColors.textSecondary,
            style = AppTypography.defaultTypography.bodySmall
        )

        // 1. صفحه اصلی سایت
        GradientButton(
            text = "🌐 مشاهده وب‌سایت رسمی (sample.example)",
            onClick = {
                openLink("https://sample.example", context)
            },
            modifier = Modifier.fillMaxWidth(),
            height = 44.dp
        )

        // 2. بخش‌های داخلی سایت (درباره ما و تماس با ما)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on both buttons splits the row's width equally after the 8-step gap.
            // Their shorter 38.dp height and two-colour gradient set them apart from the
            // full-width 44.dp button above.
            GradientButton(
                text = "📖 درباره ما در سایت",
                onClick = {
                    openLink("https://sample.example/about", context)
                },
                modifier = Modifier.weight(1f),
                gradientColors = listOf(AppColors.glassSurfaceElevated, AppColors.blueDeep),
                height = 38.dp
            )
            GradientButton(
                text = "📞 تماس با ما در سایت",
                onClick = {
                    openLink("https://sample.example/contact", context)
                },
                modifier = Modifier.weight(1f),
                gradientColors = listOf(AppColors.glassSurfaceElevated, AppColors.blueDeep),
                height = 38.dp
            )
        }
    }
}
