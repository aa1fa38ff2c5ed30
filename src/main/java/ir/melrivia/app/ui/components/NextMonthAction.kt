/*
 * Advances the selected month, rolling month 12 into month 1 of the next year, and sets the day to
 * 1 on every call.
 */
package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableIntState

internal class NextMonthAction(
    private val selectedMonth: MutableIntState,
    private val selectedYear: MutableIntState,
    private val selectedDay: MutableIntState
) : () -> Unit {
    override fun invoke() {
        if (selectedMonth.intValue == 12) {
            selectedMonth.intValue = 1
            selectedYear.intValue = selectedYear.intValue + 1
        } else {
            selectedMonth.intValue = selectedMonth.intValue + 1
        }
        // Day 1 exists in every month, so a day carried over from a longer month cannot be left
        // out of range.
        selectedDay.intValue = 1
    }
}
