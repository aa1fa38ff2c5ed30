package ir.melrivia.app.ui.screens.tickets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.melrivia.app.domain.model.Ticket

/**
 * Item content of the tickets list: one card per ticket, opening its detail on click
 * and marking it for deletion on the delete action.
 */
class TicketItemContent(
    val `$items`: List<*>,
    val `$onNavigateToDetail$inlined`: (Ticket) -> Unit,
    val `$ticketToDelete$delegate$inlined`: MutableState<Ticket?>,
)
{
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int,
  ): Unit {
    // The cast throws if an element is not a Ticket, including null, since Ticket is non-null.
    val ticket: Ticket = `$items`[index] as Ticket
    // Both actions capture this row's ticket, so a click or delete acts on this item only.
    UnifiedTicketCard(
      ticket = ticket,
      onClick = { `$onNavigateToDetail$inlined`(ticket) },
      onDelete = { `$ticketToDelete$delegate$inlined`.value = ticket },
    )
  }
}
