/*
 * Keeps two composable lambdas as vals in one object, so every access returns the same instance.
 * Their receiver is LazyItemScope, so they are meant as item content in a lazy list on the
 * composer screen.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

// Shared composable lambdas used by the composer screen.
internal object ComposerSingletons {
  /**
   * Holds no state, so this one instance can be reused as a gap item wherever it is needed.
   */
  internal val spacerItemLambda: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(Modifier.height(AppSpacing.spacing4))
  }

  /**
   * Builds a fixed 96 by 96 dp tile. The clip comes before the background so the fill follows the
   * 16 dp corners, and the border uses the same shape so its edge lines up.
   */
  internal val loadingCardLambda: @Composable (LazyItemScope.() -> Unit) = {
    Box(
      modifier =
        Modifier
          .size(96.dp)
          .clip(RoundedCornerShape(16.dp))
          .background(AppColors.accentCyan)
          .border(1.dp, AppColors.infoBlue, RoundedCornerShape(16.dp)),
      contentAlignment = Alignment.Center,
    ) {
      Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
      ) {
        // Passes no progress value, so the spinner turns indefinitely instead of showing a
        // percentage.
        CircularProgressIndicator(
          modifier = Modifier.size(24.dp),
          color = AppColors.infoBlue,
          strokeWidth = 2.dp,
        )
        Spacer(Modifier.height(4.dp))
        // Copies labelSmall and changes only its font size to 10 sp, keeping its other style
        // settings.
        Text(
          "آپلود...",
          color = AppColors.infoBlue,
          style = AppTypography.labelSmall.copy(fontSize = 10.sp),
        )
      }
    }
  }
}
