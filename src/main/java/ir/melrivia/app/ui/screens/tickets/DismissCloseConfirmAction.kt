/*
 * Same effect as CancelCloseAction: it passes the close dialog state and false to
 * setCloseConfirmShown.
 */
package ir.melrivia.app.ui.screens.tickets

import androidx.compose.runtime.MutableState

internal class DismissCloseConfirmAction(
    private val showCloseConfirmDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() = setCloseConfirmShown(showCloseConfirmDialog, false)
}
