/*
 * Dismiss callback for the media-type sheet: it only clears the shared visibility flag.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.compose.runtime.MutableState

internal class MediaTypeSheetDismiss(
    private val showMediaTypeSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMediaTypeSheet.value = false
    }
}
