/*
 * Hides the media-type sheet, then opens the system visual media picker limited to images and
 * videos; the chosen Uri, or null if the user picks nothing, goes to the callback the launcher was
 * registered with.
 */
package ir.melrivia.app.ui.screens.composer

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.runtime.MutableState
import androidx.activity.result.contract.ActivityResultContracts

internal class ImageAndVideoPickerSheetAction(
    private val visualMediaPickerLauncher: ManagedActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest, Uri?>,
    private val showMediaTypeSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMediaTypeSheet.value = false
        visualMediaPickerLauncher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                .build()
        )
    }
}
