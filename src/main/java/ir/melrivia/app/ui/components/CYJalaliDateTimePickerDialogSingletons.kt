/*
 * Holds the Material icon composables for the Jalali date-time picker dialog as values of an
 * object, so each lambda is created once and reused on every call. The close icon uses the
 * secondary text color, and the others use infoBlue. Close and next-month carry Persian content
 * descriptions for screen readers, while the add and remove icons pass null.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors

/** Icon composables used by CYJalaliDateTimePickerDialog. */
internal object CYJalaliDateTimePickerDialogSingletons {
    /**
     * Sized to 16.dp, the same as the add and remove icons.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Default.Close,
            contentDescription = "بستن",
            modifier = Modifier.size(16.dp),
            tint = AppColors.textSecondary
        )
    }

    /**
     * The auto-mirrored arrow flips in right-to-left layouts. With no size modifier, it takes the
     * Icon default size.
     */
    val nextMonthIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            contentDescription = "ماه بعد",
            tint = AppColors.infoBlue
        )
    }

    /**
     * A null contentDescription marks this icon as decorative for accessibility services.
     */
    val addIconLambda: @Composable () -> Unit = {
        Icon(Icons.Default.Add, contentDescription = null, modifier = Modifier.size(16.dp), tint = AppColors.infoBlue)
    }

    val removeIconLambda: @Composable () -> Unit = {
        Icon(Icons.Default.Remove, contentDescription = null, modifier = Modifier.size(16.dp), tint = AppColors.infoBlue)
    }

    /**
     * Same icon, size and tint as addIconLambda, but kept as a separate lambda instance.
     */
    val addIconAltLambda: @Composable () -> Unit = {
        Icon(Icons.Default.Add, contentDescription = null, modifier = Modifier.size(16.dp), tint = AppColors.infoBlue)
    }

    /**
     * Same icon, size and tint as removeIconLambda.
     */
    val removeIconAltLambda: @Composable () -> Unit = {
        Icon(Icons.Default.Remove, contentDescription = null, modifier = Modifier.size(16.dp), tint = AppColors.infoBlue)
    }
}
