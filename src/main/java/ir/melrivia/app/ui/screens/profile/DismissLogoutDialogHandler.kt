/*
 * Closes the logout confirmation dialog by setting the shared flag to false, without logging out.
 */
package ir.melrivia.app.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class DismissLogoutDialogHandler(
    private val showLogoutConfirmDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showLogoutConfirmDialog.value = false
    }
}
