/*
 * Click handler that triggers TicketsViewModel.sendMessage with no arguments of its own.
 */
package ir.melrivia.app.ui.screens.tickets

internal class SendLiveChatMessageAction(private val viewModel: TicketsViewModel) : () -> Unit {
    override fun invoke() = viewModel.sendMessage()
}
