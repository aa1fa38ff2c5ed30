/*
 * Steps the hour up by one modulo 24, so 23 wraps to 0.
 */
package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableIntState

internal class IncrementHourAction(
    private val selectedHour: MutableIntState
) : () -> Unit {
    override fun invoke() {
        selectedHour.intValue = (selectedHour.intValue + 1) % 24
    }
}
