/*
 * Shows a modal welcome card announcing an activated gift subscription, greeting the user by name
 * when one is usable. The day count is passed through PersianDateUtils.toPersianDigits, while the
 * plan label is inserted unchanged. Unlike the thank-you dialog there is no close icon, so the
 * card closes through the bottom button or the dialog's dismiss request.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.util.PersianDateUtils
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Welcomes a new user to the gift subscription: giftDays days of the plan labelled giftPlan
 * (already in Persian, e.g. "نقره‌ای"). Every way of closing calls onDismiss.
 */
@Composable
fun WelcomeGiftCelebrationDialog(
    giftDays: Int,
    giftPlan: String,
    userName: String?,
    onDismiss: () -> Unit
) {
    // Null, empty and whitespace-only names become null, so the greeting falls back to the version
    // without a name instead of starting with "عزیز".
    val name = userName?.takeIf { it.isNotBlank() }

    // The dialog remains while this is composed; onDismissRequest only reports back press or
    // outside tap, and the caller must stop composing it to hide it.
    Dialog(onDismissRequest = onDismiss) {
        // The border uses successGreen at 40% alpha, tying the frame to the green gift line and
        // button; clip precedes background so the fill is rounded.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(AppColors.glassSurface)
                .border(1.dp, AppColors.successGreen.copy(alpha = 0.4f), RoundedCornerShape(24.dp))
                .padding(AppSpacing.spacing16)
        ) {
            // No top padding is needed here because no close button shares the top of the card.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)
            ) {
                Text(text = "🎁", fontSize = 48.sp)
                // Only the leading name and "عزیز" differ between the two greetings.
                Text(
                    text = if (name != null) "$name عزیز، به کانال\u200Cیار خوش آمدید!" else "به کانال\u200Cیار خوش آمدید!",
                    color = AppColors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTypography.defaultTypography.titleLarge.copy(fontWeight = FontWeight.Bold)
                )
                // giftDays is not checked, so zero or negative values pass through toPersianDigits
                // as they are; giftPlan must already be display text, because it is inserted
                // verbatim.
                Text(
                    text = "هدیه شما: ${PersianDateUtils.toPersianDigits(giftDays)} روز اشتراک $giftPlan فعال شد. 🎉",
                    color = AppColors.successGreen,
                    textAlign = TextAlign.Center,
                    style = AppTypography.defaultTypography.titleSmall.copy(fontWeight = FontWeight.Bold)
                )
                // Fixed follow-up text that does not depend on any parameter.
                Text(
                    text = "از همین حالا می\u200Cتوانید کانال\u200Cهای خود را متصل کنید و پیام\u200Cهایتان را ارسال یا زمان\u200Cبندی کنید.",
                    color = AppColors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppTypography.defaultTypography.bodySmall.copy(lineHeight = 20.sp)
                )
                // The gradient runs from successGreen to accentTeal to match the green border; the
                // 46.dp height is the same as the thank-you dialog's button.
                GradientButton(
                    text = "شروع کنیم 🚀",
                    onClick = onDismiss,
                    modifier = Modifier.fillMaxWidth(),
                    gradientColors = listOf(AppColors.successGreen, AppColors.accentTeal),
                    height = 46.dp
                )
            }
        }
    }
}
