/*
 * Cancels deleting a ticket by passing the dialog state and false to setDeleteConfirmShown.
 */
package ir.melrivia.app.ui.screens.tickets

import androidx.compose.runtime.MutableState

internal class CancelDeleteAction(
    private val showDeleteConfirmDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() = setDeleteConfirmShown(showDeleteConfirmDialog, false)
}
