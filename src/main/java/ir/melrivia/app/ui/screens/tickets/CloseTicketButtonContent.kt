/*
 * Confirm button of the close dialog: a click first hides the dialog through setCloseConfirmShown,
 * then asks the view model to close this ticket by its id.
 */
package ir.melrivia.app.ui.screens.tickets

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.melrivia.app.domain.model.Ticket

@Composable
internal fun CloseTicketButtonContent(
    viewModel: TicketsViewModel,
    ticket: Ticket,
    showCloseConfirmDialog: MutableState<Boolean>
) {
    TextButton(
        onClick = {
            setCloseConfirmShown(showCloseConfirmDialog, false)
            viewModel.closeTicket(ticket.id)
        },
        content = TicketButtonLabels.closeLabel()
    )
}
