/*
 * Draws the AI writing-tone picker inside a box scope: an icon and title, a hint line, and one
 * selectable row for each entry of tones. The selection lives in selectedAiTone, and each row
 * compares its own tone with that state to choose its colors and its radio mark. Tapping the row
 * runs ToneSelectClickHandler, which also shows a toast, while tapping the radio button runs
 * ToneSelectHandler, which only updates the state and preferences. Both handlers write the same
 * state, so every row recomposes with the new selection.
 */
package ir.melrivia.app.ui.screens.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/** Glass card content listing the AI writing tones to choose from. */
@Suppress("RedundantLambdaOrAnonymousObject")
internal class ToneOptionsContent(
    private val tones: List<String>,
    private val selectedAiTone: MutableState<String>,
    private val userPreferences: UserPreferences,
    private val context: android.content.Context
) : @Composable (BoxScope) -> Unit {
    /**
     * The class is a composable function type, so a container can call it directly as its BoxScope
     * content.
     */
    @Composable
    override fun invoke(boxScope: BoxScope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)) {
                // The icon is decorative, so it has a null contentDescription and screen readers
                // skip it.
                androidx.compose.material3.Icon(
                    imageVector = androidx.compose.material.icons.Icons.Default.AutoAwesome,
                    contentDescription = null,
                    tint = AppColors.blueSky
                )
                Text(
                    text = "لحن نگارش هوش مصنوعی (AI)",
                    color = AppColors.textPrimary,
                    style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold)
                )
            }

            Text(
                text = "هنگام اصلاح و بازنویسی متن در ویرایشگر پیام، از این لحن استفاده خواهد شد:",
                color = AppColors.textSecondary,
                style = AppTypography.defaultTypography.bodySmall
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                horizontalAlignment = Alignment.Start
            ) {
                // Rows follow the order of tones, and an empty list leaves only the header and the
                // hint. Selection is matched by string equality, so duplicate entries would
                // highlight together.
                tones.forEach { tone ->
                    val isSelected = selectedAiTone.value == tone
                    // The selected row gets a 15% alpha tint of the accent color, and the other
                    // rows use the elevated glass surface.
                    val backgroundColor = if (isSelected) AppColors.blueSky.copy(alpha = 0.15f) else AppColors.glassSurfaceElevated
                    val borderColor = if (isSelected) AppColors.blueSky else AppColors.glassBorder

                    // The clip comes before the background so the fill follows the 10 dp rounded
                    // corners, and the border is drawn with the same shape.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(10.dp))
                            .background(backgroundColor)
                            .border(1.dp, borderColor, RoundedCornerShape(10.dp))
                            .clickable(onClick = ToneSelectClickHandler(tone, userPreferences, context, selectedAiTone))
                            .padding(horizontal = AppSpacing.spacing12, vertical = 8.dp)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = tone,
                                color = if (isSelected) AppColors.textPrimary else AppColors.textSecondary,
                                style = AppTypography.defaultTypography.bodyMedium
                            )
                            // The radio button handles its own taps, so tapping it runs
                            // ToneSelectHandler and skips the toast that the row click shows.
                            RadioButton(
                                selected = isSelected,
                                onClick = ToneSelectHandler(tone, userPreferences, selectedAiTone),
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = AppColors.blueSky
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
