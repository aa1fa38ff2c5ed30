/*
 * Callback passing each toggle value unchanged to the view model's setSignatureEnabled.
 */
package ir.melrivia.app.ui.screens.channels

internal class SignatureEnabledHandler(private val viewModel: ChannelsViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.setSignatureEnabled(value)
    }
}
