/*
 * Cancel button of the logout dialog, which only hides the dialog.
 */
package ir.melrivia.app.ui.components

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun LogoutDismissButton(
    showLogoutConfirmDialog: MutableState<Boolean>
) {
    // Because remember has no keys, the click lambda from the first composition is reused
    // afterwards.
    TextButton(onClick = remember { { showLogoutConfirmDialog.value = false } }, content = DrawerContentLambdas.cancelButtonContent)
}
