/*
 * Callable that copies the current referral code to the clipboard.
 */
package ir.melrivia.app.ui.screens.referral

import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

internal class CopyCodeAction(
    private val uiState: State<ReferralUiState>,
    private val clipboardManager: ClipboardManager
) : () -> Unit {
    override fun invoke() {
        // State is read on each click; a null status or code copies nothing.
        uiState.value.status?.referralCode?.let { code -> clipboardManager.setText(AnnotatedString(code)) }
    }
}
