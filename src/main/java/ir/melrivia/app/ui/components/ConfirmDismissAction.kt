/*
 * Runs the caller's immediate action first, then closes the dialog through the dismiss callback.
 */
package ir.melrivia.app.ui.components

internal class ConfirmDismissAction(
    private val onImmediate: () -> Unit,
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onImmediate()
        onDismissRequest()
    }
}
