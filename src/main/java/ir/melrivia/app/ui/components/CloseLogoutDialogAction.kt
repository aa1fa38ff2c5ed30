/*
 * Function object that hides the logout confirmation dialog by clearing its shared visibility
 * flag.
 */
package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableState

internal class CloseLogoutDialogAction(
    private val showLogoutConfirmDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showLogoutConfirmDialog.value = false
    }
}
