/*
 * Same effect as CancelDeleteAction: it passes the delete dialog state and false to
 * setDeleteConfirmShown.
 */
package ir.melrivia.app.ui.screens.tickets

import androidx.compose.runtime.MutableState

internal class DismissDeleteConfirmAction(
    private val showDeleteConfirmDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() = setDeleteConfirmShown(showDeleteConfirmDialog, false)
}
