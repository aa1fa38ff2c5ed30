/*
 * Function object that copies each Boolean it receives into the shared enabled state.
 */
package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableState

internal class SetEnabledAction(
    private val isEnabled: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        isEnabled.value = enabled
    }
}
