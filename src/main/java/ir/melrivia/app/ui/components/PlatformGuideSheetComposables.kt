/*
 * Holds shared composable lambdas for a bottom sheet: a half-transparent drag handle, a close icon
 * and a 16dp gap for lazy lists. As object vals, each one is created once, and the same instance
 * is passed on every recomposition.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors

/**
 * The opt-in covers BottomSheetDefaults.DragHandle, which is marked as experimental Material3 API.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal object PlatformGuideSheetComposables {

  val dragHandleLambda: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle(
      width = 44.dp,
      height = 4.dp,
      color = AppColors.infoBlue.copy(alpha = 0.5f),
    )
  }

  val closeIconLambda: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Close,
      contentDescription = "بستن",
      tint = AppColors.textSecondary,
    )
  }

  /**
   * The LazyItemScope receiver lets this be passed directly as item content in a lazy list.
   */
  val spacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
  }
}
