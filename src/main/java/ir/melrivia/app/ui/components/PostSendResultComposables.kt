/*
 * Provides one close-icon lambda, sized to 16dp and tinted secondary, held in an object so the
 * same instance is reused wherever it is passed.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors

internal object PostSendResultComposables {

  val closeIconLambda: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Close,
      contentDescription = "بستن",
      modifier = Modifier.size(16.dp),
      tint = AppColors.textSecondary,
    )
  }
}
