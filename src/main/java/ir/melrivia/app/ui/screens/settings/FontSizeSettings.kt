/*
 * Draws a three-option font size picker as a row of equal-width buttons. A tap stores the option's
 * id in the user preferences and passes the option's scale factor to a callback. The current
 * selection lives in remembered local state, seeded from the stored font size.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

class FontSizeSettings(private val userPreferences: UserPreferences, private val onFontScaleChanged: (Float) -> Unit) {
    /**
     * The BoxScope receiver means it can only be called inside a Box content lambda, but the body
     * never uses the receiver.
     */
    @Composable
    fun BoxScope.renderFontSizeOptions() {
        Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)) {
            Text(
                text = "اندازه قلم و متون برنامه",
                color = AppColors.textPrimary,
                style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)) {
                // Remembered inside the Row, so it survives recomposition. It is read from
                // preferences again only when this composable re-enters composition.
                var fontLevel by remember { mutableStateOf(userPreferences.fontSize) }
                // Each triple holds the stored id, the scale factor and the shown label. For
                // example, the third option stores its id and sends 1.15f, and the middle one
                // sends the neutral 1.0f.
                listOf(Triple("کوچک", 0.85f, "کوچک"), Triple("متوسط", 1.0f, "استاندارد"), Triple("بزرگ", 1.15f, "بزرگ")).forEach { (id, scale, label) ->
                    // The medium option is also selected when the stored value is its label
                    val isSelected = fontLevel == id || (id == "متوسط" && (fontLevel == "استاندارد" || fontLevel == "متوسط"))
                    // weight(1f) splits the row evenly. Clip and background come before clickable
                    // so the ripple follows the rounded shape, and padding comes after it so the
                    // padded area is tappable.
                    Box(
                        modifier = Modifier.weight(1f).clip(RoundedCornerShape(12.dp)).background(if (isSelected) AppColors.blueSky else AppColors.glassSurfaceElevated).border(1.dp, if (isSelected) AppColors.blueSky else AppColors.glassBorder, RoundedCornerShape(12.dp)).clickable {
                            // This composable never applies the scale itself. It only stores the
                            // id and hands the scale to onFontScaleChanged.
                            fontLevel = id
                            userPreferences.fontSize = id
                            onFontScaleChanged(scale)
                        }.padding(vertical = 10.dp), contentAlignment = Alignment.Center
                    ) { Text(text = label, color = if (isSelected) AppColors.Black else AppColors.textPrimary, style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Bold)) }
                }
            }
        }
    }
}
