/*
 * Function object that saves the signature settings from three shared states and then closes the
 * sheet.
 */
package ir.melrivia.app.ui.components

import androidx.compose.runtime.MutableState

internal class SaveSignatureAction(
    private val onSaveSignature: (String?, Boolean, String) -> Unit,
    private val onDismissRequest: () -> Unit,
    private val templateText: MutableState<String>,
    private val isEnabled: MutableState<Boolean>,
    private val position: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // A blank template, such as spaces only, is passed as null. Dismissal runs only after the
        // save call returns.
        onSaveSignature(
            templateText.value.ifBlank { null },
            isEnabled.value,
            position.value
        )
        onDismissRequest()
    }
}
