/*
 * A no-argument callback that forwards to dismissUpdateDialog on the view model.
 */
package ir.melrivia.app.ui.screens.profile

internal class DismissUpdateDialogReference(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dismissUpdateDialog()
    }
}
