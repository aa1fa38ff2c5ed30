/*
 * Forwards each edited reply text to the view model's setReplyText.
 */
package ir.melrivia.app.ui.screens.tickets

internal class ReplyTextHandler(private val viewModel: TicketsViewModel) : Function1<String, Unit> {
    override fun invoke(text: String) {
        viewModel.setReplyText(text)
    }
}
