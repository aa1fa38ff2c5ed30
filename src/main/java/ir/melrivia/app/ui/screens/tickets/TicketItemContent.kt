package ir.melrivia.app.ui.screens.tickets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import ir.melrivia.app.domain.model.Ticket
import kotlin.jvm.internal.Lambda

/**
 * Item content of the tickets list: one card per ticket, opening its detail on click
 * and marking it for deletion on the delete action.
 */
class TicketItemContent(
    val `$items`: List<*>,
    val `$onNavigateToDetail$inlined`: (Ticket) -> Unit,
    val `$ticketToDelete$delegate$inlined`: MutableState<Ticket?>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit>, Lambda<Unit>(4)
{
  @Composable
  public override operator fun invoke(
    scope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int,
  ): Unit {
    // The cast throws if an element is not a Ticket, including null, since Ticket is non-null.
    val ticket: Ticket = `$items`[index] as Ticket
    // Both actions capture this row's ticket, so a click or delete acts on this item only.
    UnifiedTicketCard(
      ticket = ticket,
      onClick = SetTicketToDeleteAction_1(`$onNavigateToDetail$inlined`, ticket),
      onDeleteClick = NullContentTypeLambda_1(ticket, `$ticketToDelete$delegate$inlined`),
    )
  }
}
