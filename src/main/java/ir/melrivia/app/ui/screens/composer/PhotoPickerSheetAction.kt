/*
 * Closes the media type sheet and opens the visual media picker restricted to images, usable as a
 * no-argument click callback.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

internal class PhotoPickerSheetAction(
    private val visualMediaPickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, *>,
    private val showMediaTypeSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMediaTypeSheet.value = false
        // ImageOnly limits the request to images; the video action builds the same request with
        // VideoOnly.
        visualMediaPickerLauncher.launch(PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build())
    }
}
