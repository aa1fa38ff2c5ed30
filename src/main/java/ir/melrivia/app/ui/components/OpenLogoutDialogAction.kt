/*
 * Function object that shows the logout confirmation dialog by setting the shared flag to true.
 */
package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableState

internal class OpenLogoutDialogAction(
    private val showLogoutConfirmDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showLogoutConfirmDialog.value = true
    }
}
