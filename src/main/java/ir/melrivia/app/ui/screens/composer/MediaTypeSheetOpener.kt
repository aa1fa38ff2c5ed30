/*
 * A function object that opens the media-type sheet by setting the shared flag to true.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.compose.runtime.MutableState

internal class MediaTypeSheetOpener(
    private val showMediaTypeSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMediaTypeSheet.value = true
    }
}
