/*
 * Builds the lazy list of the active ticket's messages as MessageBubble items, reading
 * uiState.value on each invocation so that the current ticket is used. With no active ticket, the
 * list is empty. Clicking an attachment starts an ACTION_VIEW intent for its URL, and any
 * exception, such as no app being able to open it, is only printed.
 */
package ir.melrivia.app.ui.screens.tickets

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

internal class TicketMessagesListContent(
    private val uiState: State<TicketsUiState>,
    private val context: Context
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        val messages = uiState.value.activeTicket?.messages ?: emptyList()
        listScope.items(messages.size) { index ->
            MessageBubble(
                message = messages[index],
                onFileClick = { url ->
                    // Opens the attachment in an external viewer
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        context.startActivity(intent)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            )
        }
    }
}
