/*
 * Passes the prepared ISO string and display text to the confirm callback, then requests
 * dismissal, in that order.
 */
package ir.melrivia.app.ui.components

internal class ConfirmPreviewAction(
    private val onConfirm: (String, String) -> Unit,
    private val previewIso: String,
    private val previewText: String,
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onConfirm(previewIso, previewText)
        onDismissRequest()
    }
}
