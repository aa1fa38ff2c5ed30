/*
 * Callback passing each token string to the view model's setToken.
 */
package ir.melrivia.app.ui.screens.channels

internal class TokenHandler(private val viewModel: ChannelsViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setToken(value)
    }
}
