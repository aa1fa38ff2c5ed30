/*
 * Holds one prebuilt lambda that draws an 18dp close icon in the secondary text color, with a
 * content description for accessibility.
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

/**
 * Shared composable lambdas of the thank-you celebration dialog.
 */
internal object ThankYouDialogComposables {

    /**
     * Built once when the object initializes, so every caller shares the same lambda instance
     * instead of a new one per composition.
     */
    val closeButtonContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "بستن",
            modifier = Modifier.size(18.dp),
            tint = AppColors.textSecondary
        )
    }
}
