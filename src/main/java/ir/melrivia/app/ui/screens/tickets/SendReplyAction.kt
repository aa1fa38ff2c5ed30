/*
 * Sends a reply for the fixed ticketId through the view model's replyToTicket.
 */
package ir.melrivia.app.ui.screens.tickets

internal class SendReplyAction(
    private val viewModel: TicketsViewModel,
    private val ticketId: Int
) : Function0<Unit> {
    override fun invoke() {
        viewModel.replyToTicket(ticketId)
    }
}
