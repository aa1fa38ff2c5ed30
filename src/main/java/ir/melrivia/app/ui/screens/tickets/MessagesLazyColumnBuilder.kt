/*
 * Fills the live chat list: a top spacer, then either one TicketMessageItem per message or, for an
 * empty list, the admin welcome item, then a bottom spacer.
 */
package ir.melrivia.app.ui.screens.tickets

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import ir.melrivia.app.domain.model.TicketMessage

internal class MessagesLazyColumnBuilder(
    private val messages: List<TicketMessage>
) : (LazyListScope) -> Unit {
    override fun invoke(row: LazyListScope) {
        row.item(content = LiveChatComposableSingletons.topSpacer)

        if (messages.isEmpty()) {
            // Welcome message from support when the chat has no messages yet
            row.item(content = LiveChatComposableSingletons.adminWelcome)
        } else {
            // No key is given, so items are tracked by their position.
            row.items(messages) { msg ->
                TicketMessageItem(msg)
            }
        }

        row.item(content = LiveChatComposableSingletons.bottomSpacer)
    }
}
