/*
 * Steps minutes up by five modulo 60, so 55 becomes 0 and 57 becomes 2.
 */
package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableIntState

internal class IncrementMinuteAction(
    private val selectedMinute: MutableIntState
) : () -> Unit {
    override fun invoke() {
        selectedMinute.intValue = (selectedMinute.intValue + 5) % 60
    }
}
