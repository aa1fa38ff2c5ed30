package ir.melrivia.app.ui.screens.tickets

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

internal class AttachFileClickLambda(
    private val filePickerLauncher: ManagedActivityResultLauncher<String, Uri?>
) : () -> Unit {
    override fun invoke() {
        filePickerLauncher.launch("*/*")
    }
}
