/*
 * Holds composable content lambdas for a bottom sheet: a drag handle and a close icon. As single
 * object-level values, they give callers the same lambda instances on every use.
 */
package ir.melrivia.app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal object SignatureSheetLambdas {
    /**
     * The handle is 44 by 4 dp, in the info blue color at half opacity.
     */
    val dragHandleLambda: @Composable () -> Unit = {
            BottomSheetDefaults.DragHandle(
                width = 44.dp,
                height = 4.dp,
                color = AppColors.infoBlue.copy(alpha = 0.5f)
            )
        }
    /**
     * The icon carries a content description and uses the secondary text color.
     */
    val closeIconLambda: @Composable () -> Unit = {
            Icon(
                Icons.Default.Close,
                "بستن",
                tint = AppColors.textSecondary
            )
        }
}
