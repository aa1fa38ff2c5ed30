package ir.melrivia.app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Remove
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Icons of the date-time picker. Next points left and Previous right, as the month row is read
 * right-to-left (cf. CYJalaliDateTimePickerDialogSingletons and PreviousMonthIcon).
 */
object AppIcons {
    val Close: ImageVector get() = Icons.Default.Close
    val Next: ImageVector get() = Icons.AutoMirrored.Filled.KeyboardArrowLeft
    val Previous: ImageVector get() = Icons.AutoMirrored.Filled.KeyboardArrowRight
    val Add: ImageVector get() = Icons.Default.Add
    val Remove: ImageVector get() = Icons.Default.Remove
}
