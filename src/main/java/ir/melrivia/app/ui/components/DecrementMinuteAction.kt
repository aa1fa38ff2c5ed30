package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableIntState

internal class DecrementMinuteAction(
    private val selectedMinute: MutableIntState
) : () -> Unit {
    override fun invoke() {
        // Below zero wraps to 55, e.g. 3 becomes 55, not 58.
        setYear(selectedMinute, if (getMinute(selectedMinute) - 5 < 0) 55 else getMinute(selectedMinute) - 5)
    }
}
