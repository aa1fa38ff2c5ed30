package ir.melrivia.app.ui.screens.tickets

internal class ClearLiveChatAttachmentAction(
    private val viewModel: TicketsViewModel
) : () -> Unit {
    override fun invoke() {
        // Passing null for both clears the live-chat attachment.
        viewModel.setLiveChatAttachment(null, null)
    }
}
