/*
 * Draws the previous-month arrow in the disabled text color when the selected year and month equal
 * currentJalali's, and in blue otherwise, the same point where PreviousMonthAction stops moving
 * back.
 */
package ir.melrivia.app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import ir.melrivia.app.ui.theme.AppColors
import app.util.JalaliDate

internal class PreviousMonthIcon(
    private val currentJalali: JalaliDate,
    private val selectedYear: MutableIntState,
    private val selectedMonth: MutableIntState
) : @Composable () -> Unit {
    /**
     * The states are read during composition, so the tint recomposes whenever the selected year or
     * month changes.
     */
    @Composable
    override fun invoke() {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = "ماه قبل",
            tint = if (selectedYear.intValue == currentJalali.year && selectedMonth.intValue == currentJalali.month) AppColors.textDisabled else AppColors.infoBlue
        )
    }
}
