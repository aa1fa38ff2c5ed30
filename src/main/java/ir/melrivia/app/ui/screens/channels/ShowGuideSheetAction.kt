/*
 * A callable that opens the guide sheet by setting the shared flag to true.
 */
package ir.melrivia.app.ui.screens.channels

import androidx.compose.runtime.MutableState

internal class ShowGuideSheetAction(
    private val showGuideSheet: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showGuideSheet.value = true
    }
}
