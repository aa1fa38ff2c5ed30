/*
 * Opens the preview by setting the shared MutableState flag to true, which composes its readers
 * again. This action never sets the flag back to false.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.compose.runtime.MutableState

class ComposerShowPreviewAction(private val showPreviewDialog: MutableState<Boolean>) : () -> Unit {
    operator override fun invoke() {
        this.showPreviewDialog.value = true
    }
}
