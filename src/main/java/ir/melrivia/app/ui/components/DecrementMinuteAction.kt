/*
 * Steps minutes down by five; any result below zero becomes 55, so 0 and 3 both give 55.
 */
package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableIntState

internal class DecrementMinuteAction(
    private val selectedMinute: MutableIntState
) : () -> Unit {
    override fun invoke() {
        selectedMinute.intValue = if (selectedMinute.intValue - 5 < 0) 55 else selectedMinute.intValue - 5
    }
}
