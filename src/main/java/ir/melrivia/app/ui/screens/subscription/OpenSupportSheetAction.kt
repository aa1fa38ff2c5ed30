/*
 * Callback that opens the support sheet by setting the shared Boolean state to true.
 */
package ir.melrivia.app.ui.screens.subscription

import androidx.compose.runtime.MutableState

internal class OpenSupportSheetAction(private val showSupportSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showSupportSheet.value = true
    }
}
