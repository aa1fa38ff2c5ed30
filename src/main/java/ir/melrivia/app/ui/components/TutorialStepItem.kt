/*
 * Draws one tutorial as a card inside a lazy list, with the title tinted in the tutorial's brand
 * colour and the subtitle below it. An action button is added only when the tutorial has both a
 * URL and a label. The button's click handler and its label are separate top-level pieces built
 * from the same tutorial, so the card keeps the tutorial and Context and hands them on. A click
 * fires an ACTION_VIEW intent for the URL, and any failure is only logged.
 */
package ir.melrivia.app.ui.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Context is used only to build the click handler that launches the button's intent.
 */
class TutorialStepItem(
    private val currentTutorial: PlatformTutorial,
    private val context: Context,
) {
    /**
     * This is an extension on LazyItemScope, so it can only be called from inside a lazy list item
     * block.
     */
    @Composable
    fun LazyItemScope.renderItem() {
        // The border uses brandColor at 25% alpha, so it is fainter than the full-colour title.
        CYGlassCard(
            modifier = Modifier.fillMaxWidth(),
            borderColor = currentTutorial.brandColor.copy(alpha = 0.25f),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // عنوان
                Text(
                    text = currentTutorial.displayName,
                    style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold),
                    color = currentTutorial.brandColor,
                )

                // متن توضیحات
                Text(
                    text = currentTutorial.subtitle,
                    style = AppTypography.defaultTypography.bodySmall.copy(lineHeight = 18.sp, fontSize = 12.sp),
                    color = AppColors.textSecondary,
                )

                // دکمه عمل (Action Button) - اگر لینک و عنوان دکمه وجود داشت
                if (currentTutorial.actionUrl != null && currentTutorial.actionLabel != null) {
                    // Both actionUrl and actionLabel must be non-null; if either is missing, no
                    // button is drawn. The spacer adds 4dp to the column's 8dp spacing, giving
                    // 12dp above the button.
                    Spacer(Modifier.height(4.dp))
                    Button(
                        onClick = TutorialStepButtonClick(currentTutorial, context),
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(10.dp),
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = currentTutorial.brandColor.copy(alpha = 0.2f),
                                contentColor = currentTutorial.brandColor,
                            ),
                        content = { TutorialStepButtonContent(currentTutorial) },
                    )
                }
            }
        }
    }

}

/**
 * Opens the tutorial's actionUrl; a failure is only logged, as in CYPlatformGuideBottomSheet.
 */
class TutorialStepButtonClick(
    private val tutorial: PlatformTutorial,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        try {
            // If no installed activity handles the intent, startActivity throws
            // ActivityNotFoundException, which the catch below logs.
            context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(tutorial.actionUrl)))
        } catch (e: Exception) {
            android.util.Log.e("PlatformGuide", "failed to open url: ${tutorial.actionUrl}", e)
        }
    }
}

@Composable
fun TutorialStepButtonContent(tutorial: PlatformTutorial) {
    // orEmpty only satisfies the nullable type, because the card shows this content only when
    // actionLabel is non-null.
    Text(
        text = tutorial.actionLabel.orEmpty(),
        style = AppTypography.defaultTypography.labelLarge.copy(fontWeight = FontWeight.Bold, fontSize = 12.sp),
    )
}
