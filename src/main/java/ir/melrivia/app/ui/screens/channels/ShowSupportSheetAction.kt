package ir.melrivia.app.ui.screens.channels

import androidx.compose.runtime.MutableState

/**
 * Only ever shows the sheet; hiding it takes a separate setVisible call.
 */
class ShowSupportSheetAction(private val showSupportSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setVisible(showSupportSheet, true)
    }
}
