/*
 * Keeps two reusable composable lambdas for a rating sheet: a hand-built drag handle and the label
 * of a dismiss-style button. Held as object vals, each is created once and reused.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

internal object RateReviewSheetComposables {

  /**
   * Built from a Box instead of the stock drag handle, so its 12dp vertical padding makes it take
   * 28dp of height in total. Clip comes before background, so the bar's ends are rounded with a
   * 2dp radius, half its height.
   */
  val dragHandleLambda: @Composable () -> Unit = {
    Box(
      modifier = Modifier
        .padding(vertical = 12.dp)
        .width(44.dp)
        .height(4.dp)
        .clip(RoundedCornerShape(2.dp))
        .background(AppColors.textDisabled.copy(alpha = 0.4f)),
    )
  }

  /**
   * The RowScope receiver matches the content slot of Material buttons, so this can be passed
   * directly as a text button's content.
   */
  val textButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
      text = "بعداً نظر می\u200cدم",
      color = AppColors.textSecondary,
      style = AppTypography.defaultTypography.labelMedium,
    )
  }
}
