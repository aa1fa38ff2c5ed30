package ir.melrivia.app.ui.screens.composer

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import e.g_2

internal class PhotoPickerSheetAction(
    private val visualMediaPickerLauncher: ManagedActivityResultLauncher<d.e_2, *>,
    private val showMediaTypeSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Hides the type sheet before launching, so it is already closed when the picker returns.
        setExpandedState(showMediaTypeSheet, false)
        visualMediaPickerLauncher.launch(d.e_2.a_2().b(g_2.d_2.a).a())
    }
}
