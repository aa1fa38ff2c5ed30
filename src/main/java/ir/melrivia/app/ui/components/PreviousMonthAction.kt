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
        if (getYear(selectedYear) > currentJalali.year || (getYear(selectedYear) == currentJalali.year && getMonth(selectedMonth) > currentJalali.month)) {
            // Month 1 rolls back to month 12 of the previous year.
            if (getMonth(selectedMonth) == 1) {
                setDay(selectedMonth, 12)
                setMonth(selectedYear, getYear(selectedYear) - 1)
            } else {
                setDay(selectedMonth, getMonth(selectedMonth) - 1)
            }
            // The day resets to 1; at the current month the whole action does nothing.
            setHour(selectedDay, 1)
        }
    }
}
