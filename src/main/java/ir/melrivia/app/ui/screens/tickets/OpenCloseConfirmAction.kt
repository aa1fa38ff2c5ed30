/*
 * Passes the close dialog state and true to setCloseConfirmShown, the counterpart of
 * CancelCloseAction.
 */
package ir.melrivia.app.ui.screens.tickets

import androidx.compose.runtime.MutableState

internal class OpenCloseConfirmAction(
    private val showCloseConfirmDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() = setCloseConfirmShown(showCloseConfirmDialog, true)
}
