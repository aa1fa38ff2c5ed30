/*
 * Hides the media type sheet and opens the launcher's picker for any file type, so it can be
 * passed wherever a no-argument callback is expected.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

internal class AnyFilePickerSheetAction(
    private val mediaPickerLauncher: ManagedActivityResultLauncher<String, *>,
    private val showMediaTypeSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMediaTypeSheet.value = false
        mediaPickerLauncher.launch("*/*")
    }
}
