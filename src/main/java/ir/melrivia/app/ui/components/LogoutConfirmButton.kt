/*
 * Renders the logout dialog's confirm text button with shared label content.
 */
package ir.melrivia.app.ui.components

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * The remembered click lambda is rebuilt only when onLogout changes.
 */
@Composable
internal fun LogoutConfirmButton(
    onLogout: () -> Unit,
    showLogoutConfirmDialog: MutableState<Boolean>
) {
    // Hide the confirmation dialog before logging out
    TextButton(onClick = remember(onLogout) { { showLogoutConfirmDialog.value = false; onLogout() } }, content = DrawerContentLambdas.logoutButtonContent)
}
