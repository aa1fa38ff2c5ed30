/*
 * Holds the fixed pieces of a bots tools screen as composable lambdas: two spacers, a title and a
 * glass card that lists bot features. Lambdas with a LazyItemScope receiver can be used directly
 * as lazy list item content. The card takes contentColumn as its BoxScope content, so its body is
 * defined in one place.
 */
package ir.melrivia.app.ui.screens.tools

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.theme.TextPrimary
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Values rather than functions, so each lambda is created once when the object initializes and
 * then reused.
 */
object BotsToolsComposables {

    val spacerTop: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(AppSpacing.spacing8))
    }

    val titleText: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "🤖 ربات‌های هوشمند و رسمی نمونه‌اپ",
            color = TextPrimary,
            style = AppTypography.titleMedium
        )
    }

    /**
     * The BoxScope receiver matches the content that card passes to CYGlassCard.
     */
    val contentColumn: @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "✨ قابلیت‌های ربات‌های هوشمند",
                color = TextPrimary,
                style = AppTypography.titleMedium
            )

            // Feature rows are fixed strings, so adding one means adding another call here.
            BotFeatureItem("🔔 دریافت اعلان‌های لحظه‌ای ارسال و گزارش خطاها")
            BotFeatureItem("💬 پشتیبانی فوری و آنلاین از داخل پیام‌رسان")
            BotFeatureItem("💳 مدیریت اشتراک و تمدید سریع پلن‌ها")
            BotFeatureItem("📤 ارسال و فوروارد سریع پست‌ها از ربات")
            BotFeatureItem("🔗 اتصال و تایید خودکار کانال‌ها")
        }
    }

    val card: @Composable LazyItemScope.() -> Unit = {
        CYGlassCard(modifier = Modifier.fillMaxWidth(), content = contentColumn)
    }

    /**
     * Trailing gap placed after the card.
     */
    val spacerBottom: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(AppSpacing.spacing32))
    }
}
