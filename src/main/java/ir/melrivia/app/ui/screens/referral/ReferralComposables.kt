/*
 * Holds fixed Compose lambdas for the referral screen's lazy list: spacers, a heading for the gift
 * history, and an empty-state card. Because they are vals in an object, each lambda is built once
 * and the same instance is passed on every recomposition. actionButtonLambda places
 * glassCardLambda inside CYGlassCard, so the card's content runs in BoxScope while the outer item
 * runs in LazyItemScope.
 */
package ir.melrivia.app.ui.screens.referral

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Shared composable lambdas for the referral screen's list items.
 */
internal object ReferralComposables {
    /**
     * Gap of AppSpacing.spacing8 between list items.
     */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(AppSpacing.spacing8))
    }

    /**
     * Bold white heading shown above the list of received gift history.
     */
    val historyTitleLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "📜 تاریخچه هدایای دریافتی شما",
            style = AppTypography.titleMedium.copy(fontWeight = FontWeight.Bold),
            color = Color.White
        )
    }

    /**
     * Empty-state content, typed as BoxScope so CYGlassCard accepts it as content: an emoji, a
     * bold notice that no friend has registered with the user's code, and a centred hint to share
     * the invite link. Rows are spaced by spacing8 inside 16 units of vertical padding.
     */
    val glassCardLambda: @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = AppSpacing.spacing16),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)
        ) {
            Text(text = "👥", style = AppTypography.displayMedium)
            Text(
                text = "هنوز دوستی با کد شما ثبت‌نام نکرده است.",
                style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                color = Color.White
            )
            // The 12.sp size overrides the size from bodySmall.
            Text(
                text = "لینک دعوت خود را برای همکاران و مدیران کانال‌ها ارسال کنید تا روزهای اشتراک هدیه دریافت کنید!",
                style = AppTypography.bodySmall.copy(fontSize = 12.sp),
                color = AppColors.textSecondary,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Shows the full-width empty-state card; it sets no click action.
     */
    val actionButtonLambda: @Composable LazyItemScope.() -> Unit = {
        CYGlassCard(
            modifier = Modifier.fillMaxWidth(),
            content = glassCardLambda
        )
    }

    /**
     * Fixed 80dp end gap, set directly rather than taken from AppSpacing.
     */
    val bottomSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(80.dp))
    }
}
