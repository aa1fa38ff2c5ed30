/*
 * Steps the hour down by one, wrapping 0 to 23 so the value stays within 0..23.
 */
package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableIntState

internal class DecrementHourAction(
    private val selectedHour: MutableIntState
) : () -> Unit {
    override fun invoke() {
        selectedHour.intValue = if (selectedHour.intValue - 1 < 0) 23 else selectedHour.intValue - 1
    }
}
