/*
 * Input text-change callback that hands every typed string to the view model without filtering.
 */
package ir.melrivia.app.ui.screens.tickets

/** Bound reference to [TicketsViewModel.setLiveChatInputText]. */
internal class LiveChatInputChangedRef(private val receiver: TicketsViewModel) : (String) -> Unit {
    override fun invoke(text: String) { receiver.setLiveChatInputText(text) }
}
