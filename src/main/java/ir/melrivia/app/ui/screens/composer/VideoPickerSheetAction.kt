package ir.melrivia.app.ui.screens.composer

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

internal class VideoPickerSheetAction(
    private val visualMediaPickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, *>,
    private val showMediaTypeSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMediaTypeSheet.value = false
        // Same request builder as the photo action; only the media type passed to setMediaType
        // differs.
        visualMediaPickerLauncher.launch(PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly).build())
    }
}
