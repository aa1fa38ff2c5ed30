/*
 * Copies a preset hour and minute pair into the picker's hour and minute states when invoked.
 */
package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableIntState

internal class ApplyTimeAction(
    private val time: Pair<Number, Number>,
    private val selectedHour: MutableIntState,
    private val selectedMinute: MutableIntState
) : () -> Unit {
    override fun invoke() {
        // toInt drops any fraction, so 7.9 becomes 7.
        selectedHour.intValue = time.first.toInt()
        selectedMinute.intValue = time.second.toInt()
    }
}
