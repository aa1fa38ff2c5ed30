/*
 * Shows a modal thank-you card whose greeting and message change with whether a usable name and a
 * recognised store key were given. The top-end close button, the bottom button and the dialog's
 * own dismiss request (back press or tap outside) all lead to onDismiss, so the caller decides
 * when it disappears. The close button's content is supplied by ThankYouDialogComposables.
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
import androidx.compose.material3.IconButton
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
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Thanks the user after a review was sent. marketName is the store key ("bazaar", "myket", other);
 * a store other than those two is thanked without a store name.
 */
@Composable
fun ThankYouCelebrationDialog(
    userName: String?,
    marketName: String?,
    onDismiss: () -> Unit
) {
    val storeLabel = when (marketName) {
        "bazaar" -> "کافه\u200Cبازار"
        "myket" -> "مایکت"
        else -> null
    }
    // Null, empty and whitespace-only names all become null, so the greeting never starts with a
    // bare "عزیز"; a name with surrounding spaces is kept untrimmed.
    val name = userName?.takeIf { it.isNotBlank() }

    // Dialog stays shown while this composable is in composition; onDismissRequest only reports
    // the request, so the caller must stop composing this function to close it.
    Dialog(onDismissRequest = onDismiss) {
        // Clip comes before background, so the fill is rounded, and padding comes last, so content
        // sits AppSpacing.spacing16 inside the border.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(AppColors.glassSurface)
                .border(1.dp, AppColors.warmWhite.copy(alpha = 0.4f), RoundedCornerShape(24.dp))
                .padding(AppSpacing.spacing16)
        ) {
            // The Column below gets a top padding of AppSpacing.spacing24 so its emoji row starts
            // below this top-end button.
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.TopEnd),
                content = ThankYouDialogComposables.closeButtonContent
            )
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = AppSpacing.spacing24),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)
            ) {
                Text(text = "🎉", fontSize = 48.sp)
                // With a name, the name comes before "عزیز"; with null, only the thanks sentence
                // is shown.
                Text(
                    text = if (name != null) "$name عزیز، از شما سپاسگزاریم!" else "از شما سپاسگزاریم!",
                    color = AppColors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTypography.defaultTypography.titleLarge.copy(fontWeight = FontWeight.Bold)
                )
                // The two texts differ only in the clause naming the store; an unrecognised
                // marketName gets the shorter one.
                Text(
                    text = if (storeLabel != null) "نظر و امتیاز شما در $storeLabel به ما برای بهتر شدن کانال\u200Cیار کمک می\u200Cکند. 🌟"
                    else "نظر و امتیاز شما به ما برای بهتر شدن کانال\u200Cیار کمک می\u200Cکند. 🌟",
                    color = AppColors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppTypography.defaultTypography.bodySmall.copy(lineHeight = 20.sp)
                )
                // This button closes the dialog exactly as the close icon does.
                GradientButton(text = "خواهش می\u200Cکنم 💙", onClick = onDismiss, modifier = Modifier.fillMaxWidth(), height = 46.dp)
            }
        }
    }
}
