/*
 * Cancel button for the delete dialog, which runs a CancelDeleteAction on click.
 */
package ir.melrivia.app.ui.screens.tickets

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun DeleteDialogCancelButton(showDeleteConfirmDialog: MutableState<Boolean>) {
    // Unkeyed remember keeps the first action, which stays bound to the first state passed in.
    TextButton(
        onClick = remember { CancelDeleteAction(showDeleteConfirmDialog) },
        content = TicketButtonLabels.deleteCancelLabel()
    )
}
