package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableIntState

internal class NextMonthAction(
    private val selectedMonth: MutableIntState,
    private val selectedYear: MutableIntState,
    private val selectedDay: MutableIntState
) : () -> Unit {
    override fun invoke() {
        // Month 12 rolls over to month 1 of the following year.
        if (getMonth(selectedMonth) == 12) {
            setDay(selectedMonth, 1)
            setMonth(selectedYear, getYear(selectedYear) + 1)
        } else {
            setDay(selectedMonth, getMonth(selectedMonth) + 1)
        }
        // The day resets to 1 after every month change.
        setHour(selectedDay, 1)
    }
}
