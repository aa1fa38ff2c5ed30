package ir.melrivia.app.ui.screens.tickets

internal class SendTicketLambda(private val viewModel: TicketsViewModel) : () -> Unit {
    /**
     * Passes no arguments, so nothing from the calling screen reaches sendMessage.
     */
    override fun invoke() = viewModel.sendMessage()
}
