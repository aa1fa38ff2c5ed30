/*
 * Function object that sets the shared position state to its fixed posKey when invoked.
 */
package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableState

internal class SetPositionAction(
    private val posKey: String,
    private val position: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        position.value = (posKey)
    }
}
