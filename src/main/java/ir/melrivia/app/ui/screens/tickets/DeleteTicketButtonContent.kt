/*
 * Confirm button of the delete dialog: a click first hides the dialog, then asks the view model to
 * delete the ticket by id, passing a callback that invokes onBack.
 */
package ir.melrivia.app.ui.screens.tickets

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.melrivia.app.domain.model.Ticket

@Composable
internal fun DeleteTicketButtonContent(
    viewModel: TicketsViewModel,
    ticket: Ticket,
    showDeleteConfirmDialog: MutableState<Boolean>,
    onBack: () -> Unit
) {
    TextButton(
        onClick = {
            setDeleteConfirmShown(showDeleteConfirmDialog, false)
            viewModel.deleteTicket(ticket.id) { onBack() }
        },
        content = TicketButtonLabels.deleteLabel()
    )
}
