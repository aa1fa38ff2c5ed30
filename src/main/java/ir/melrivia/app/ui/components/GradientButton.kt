/*
 * Draws a full-width Material button whose background is a horizontal gradient painted behind a
 * transparent container, with a shadow tinted by the first gradient color. Loading or disabled
 * states share one path: they switch off clicks, drop the shadow and flatten the gradient to a
 * single disabled color. While loading, a small spinner replaces the label.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

@Composable
fun GradientButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  isLoading: Boolean = false,
  gradientColors: List<Color> = listOf(AppColors.blueDeep, AppColors.blueSky),
  height: Dp = 50.dp,
) {
  val shape = RoundedCornerShape(AppSpacing.compactSpacing12)
  // Both flags feed one value, so a loading button cannot be clicked again; for example,
  // enabled=true and isLoading=true gives false.
  val isActive = enabled && !isLoading

  // Transparent container so the gradient background shows through
  val buttonColors = ButtonDefaults.buttonColors(
    containerColor = Color.Transparent,
    disabledContainerColor = Color.Transparent,
  )
  // Dropping the default content padding lets the label or spinner use the whole fixed height.
  val buttonPadding = PaddingValues(0.dp, 0.dp)

  val shadowMod =
    if (isActive) {
      Modifier.shadow(
        elevation = 8.dp,
        shape = shape,
        spotColor = gradientColors.firstOrNull() ?: AppColors.blueDeep,
      )
    } else {
      Modifier
    }

  // The shadow comes before clip so it draws outside the rounded shape, and the clip keeps the
  // background inside the corners.
  val boxMod = modifier
    .fillMaxWidth()
    .height(height)
    .then(shadowMod)
    .clip(shape)

  val brush =
    Brush.horizontalGradient(
      colors = if (isActive) gradientColors else listOf(AppColors.textDisabled, AppColors.textDisabled),
    )

  Button(
    onClick = onClick,
    modifier = boxMod.background(brush),
    enabled = isActive,
    shape = shape,
    colors = buttonColors,
    contentPadding = buttonPadding,
  ) {
    if (isLoading) {
      CircularProgressIndicator(
        modifier = Modifier.size(24.dp),
        color = AppColors.backgroundBase,
        strokeWidth = 2.5.dp,
      )
    } else {
      Text(
        text = text,
        color = if (enabled) AppColors.backgroundBase else AppColors.textSecondary,
        style = AppTypography.defaultTypography.labelLarge,
      )
    }
  }
}
