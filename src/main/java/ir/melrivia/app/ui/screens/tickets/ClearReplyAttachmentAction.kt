package ir.melrivia.app.ui.screens.tickets

internal class ClearReplyAttachmentAction(private val viewModel: TicketsViewModel) : Function0<Unit> {
    override fun invoke() {
        // Passing null for both clears the reply attachment.
        viewModel.setReplyAttachment(null, null)
    }
}
