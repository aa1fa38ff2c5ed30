/*
 * Passes every edited signature text unchanged to setSignature through onSignatureChanged, which
 * can also be called directly.
 */
package ir.melrivia.app.ui.screens.channels

class SignatureTextChangedAdapter(private val viewModel: ChannelsViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        onSignatureChanged(text)
    }

    fun onSignatureChanged(text: String) {
        viewModel.setSignature(text)
    }
}
