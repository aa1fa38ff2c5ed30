/*
 * Steps the selected year and month back one month, rolling month 1 into month 12 of the prior
 * year, and sets the day to 1, with currentJalali acting as a floor.
 */
package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableIntState
import app.util.JalaliDate

internal class PreviousMonthAction(
    private val currentJalali: JalaliDate,
    private val selectedYear: MutableIntState,
    private val selectedMonth: MutableIntState,
    private val selectedDay: MutableIntState
) : () -> Unit {
    override fun invoke() {
        // Navigation back is only allowed while the selected month is after the current one.
        if (selectedYear.intValue > currentJalali.year || (selectedYear.intValue == currentJalali.year && selectedMonth.intValue > currentJalali.month)) {
            if (selectedMonth.intValue == 1) {
                selectedMonth.intValue = 12
                selectedYear.intValue = selectedYear.intValue - 1
            } else {
                selectedMonth.intValue = selectedMonth.intValue - 1
            }
            // With current 1402/5 and selection 1402/6, one call gives 1402/5 and a second call
            // changes nothing.
            selectedDay.intValue = 1
        }
    }
}
