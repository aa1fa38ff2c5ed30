/*
 * Runs the logout confirmation: it closes the shared dialog flag, tells the view model to log out,
 * then calls onLogout.
 */
package ir.melrivia.app.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class ConfirmLogoutHandler(
    private val viewModel: ProfileViewModel,
    private val onLogout: () -> Unit,
    private val showLogoutConfirmDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showLogoutConfirmDialog.value = false
        viewModel.logout()
        onLogout.invoke()
    }
}
