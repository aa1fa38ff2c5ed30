/*
 * Closes the media type sheet and then opens the launcher's picker limited to audio, acting as a
 * no-argument callback.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

internal class AudioPickerSheetAction(
    private val mediaPickerLauncher: ManagedActivityResultLauncher<String, *>,
    private val showMediaTypeSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMediaTypeSheet.value = false
        mediaPickerLauncher.launch("audio/*")
    }
}
