/*
 * Cancels closing a ticket by passing the dialog state and false to setCloseConfirmShown.
 */
package ir.melrivia.app.ui.screens.tickets

import androidx.compose.runtime.MutableState

internal class CancelCloseAction(
    private val showCloseConfirmDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() = setCloseConfirmShown(showCloseConfirmDialog, false)
}
