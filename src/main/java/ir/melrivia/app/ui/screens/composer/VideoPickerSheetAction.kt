package ir.melrivia.app.ui.screens.composer

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import e.g_2

internal class VideoPickerSheetAction(
    private val visualMediaPickerLauncher: ManagedActivityResultLauncher<d.e_2, *>,
    private val showMediaTypeSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setExpandedState(showMediaTypeSheet, false)
        // Same request builder as the photo action; only the media filter argument passed to b
        // differs.
        visualMediaPickerLauncher.launch(d.e_2.a_2().b(g_2.b_2.a).a())
    }
}
