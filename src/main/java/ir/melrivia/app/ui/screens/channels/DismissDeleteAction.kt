/*
 * Closes the delete confirmation by clearing the shared flag, without invoking any delete
 * callback.
 */
package ir.melrivia.app.ui.screens.channels

import androidx.compose.runtime.MutableState

internal class DismissDeleteAction(
    private val showDeleteConfirm: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showDeleteConfirm.value = false;
    }
}
