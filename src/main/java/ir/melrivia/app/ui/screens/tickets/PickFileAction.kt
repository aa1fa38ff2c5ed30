package ir.melrivia.app.ui.screens.tickets

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

internal class PickFileAction(
    private val filePickerLauncher: ManagedActivityResultLauncher<String, Uri?>
) : Function0<Unit> {
    override fun invoke() = filePickerLauncher.launch("*/*")
}
