/*
 * Hides the delete confirmation by setting the shared flag to false, then runs the supplied delete
 * callback, in that order.
 */
package ir.melrivia.app.ui.screens.channels

import androidx.compose.runtime.MutableState

internal class ConfirmDeleteAction(
    private val onDeleteChannel: Function0<Unit>,
    private val showDeleteConfirm: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showDeleteConfirm.value = false;
        onDeleteChannel.invoke();
    }
}
