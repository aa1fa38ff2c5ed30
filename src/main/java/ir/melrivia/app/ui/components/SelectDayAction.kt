/*
 * Stores the day number captured at construction into the selected day state when clicked.
 */
package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableIntState

internal class SelectDayAction(
    private val dayNum: Int,
    private val selectedDay: MutableIntState
) : () -> Unit {
    override fun invoke() {
        selectedDay.intValue = dayNum
    }
}
