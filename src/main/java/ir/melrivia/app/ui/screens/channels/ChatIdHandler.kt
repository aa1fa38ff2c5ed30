/*
 * Callback passing each chat-id string to the view model's setChatId.
 */
package ir.melrivia.app.ui.screens.channels

internal class ChatIdHandler(private val viewModel: ChannelsViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setChatId(value)
    }
}
