/*
 * Provides icon content lambdas and an empty RowScope actions lambda, kept as single instances in
 * one object and tinted from AppColors.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.HeadsetMic
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors

internal object GlassTopBarLambdas {
    /**
     * Renders nothing; gives a RowScope-typed slot a value when no actions are wanted.
     */
    val emptyActionLambda: @Composable RowScope.() -> Unit = {}

    /**
     * AutoMirrored means the arrow is flipped when the layout direction is right-to-left.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = "بازگشت",
            tint = AppColors.textPrimary,
        )
    }

    val menuIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Menu,
            contentDescription = "منو",
            tint = AppColors.textPrimary,
        )
    }

    /**
     * The only icon here with an explicit 20dp size and the accent tint; the others use Icon's
     * default size and the primary text colour.
     */
    val supportIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.HeadsetMic,
            contentDescription = "پشتیبانی",
            modifier = Modifier.size(20.dp),
            tint = AppColors.blueSky,
        )
    }
}
