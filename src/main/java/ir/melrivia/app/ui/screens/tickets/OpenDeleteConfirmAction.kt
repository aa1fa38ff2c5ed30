/*
 * Passes the delete dialog state and true to setDeleteConfirmShown, the counterpart of
 * CancelDeleteAction.
 */
package ir.melrivia.app.ui.screens.tickets

import androidx.compose.runtime.MutableState

internal class OpenDeleteConfirmAction(
    private val showDeleteConfirmDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() = setDeleteConfirmShown(showDeleteConfirmDialog, true)
}
