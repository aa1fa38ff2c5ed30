/*
 * Keeps a composable drag-handle bar as one shared lambda instance held in an object.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors

internal object ExitConfirmBottomSheetLambdas {
    /**
     * Padding comes before the size modifiers, so the layout takes 44×28dp (the 4dp bar plus 12dp
     * above and below). Clip and background come after the size, so only the 4dp pill with 2dp
     * corners is painted at 40% alpha.
     */
    val handleBarLambda: @Composable () -> Unit = {
        Box(
            modifier =
                androidx.compose.ui.Modifier
                    .padding(vertical = 12.dp)
                    .width(44.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(
                        AppColors.textDisabled.copy(alpha = 0.4f),
                    ),
        )
    }
}
