/*
 * Draws a ticket summary as a column: the title with a status badge, a divider, the department and
 * priority, then the creation date with close and delete buttons. The caller passes in the status
 * label, its colors and the priority text already resolved, and this code only lays them out. The
 * two MutableState flags are shared with the caller. Tapping a button sets its flag to true, and
 * nothing here resets a flag or shows a dialog.
 */
package ir.melrivia.app.ui.screens.tickets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.domain.model.Ticket
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography
import app.util.PersianDateUtils
import java.util.Locale

/**
 * Renders the content of the ticket summary card on the ticket detail screen.
 */
@Composable
internal fun BoxScope.TicketCardContent(
    ticket: Ticket,
    statusBg: Color,
    statusText: String,
    statusColor: Color,
    prioText: String,
    showCloseConfirmDialog: MutableState<Boolean>,
    showDeleteConfirmDialog: MutableState<Boolean>
) {
    // spacedBy puts the same spacing8 gap between each pair of children: the top row, the divider,
    // the middle row and the optional date row.
    Column(
        verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all width left after the badge, so a long title wraps
            // instead of pushing the badge out. A blank or empty title shows a fixed placeholder
            // instead.
            Text(
                text = ticket.title.ifBlank { "بدون عنوان" },
                modifier = Modifier.weight(1f),
                color = AppColors.textPrimary,
                style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )
            // The order of modifiers matters: clip comes before background so the fill follows the
            // rounded corners, and padding comes after background so the inset area is also
            // colored.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(statusBg)
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                Text(
                    text = statusText,
                    color = statusColor,
                    style = AppTypography.defaultTypography.labelSmall.copy(
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }

        Divider(color = AppColors.glassBorder)

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "دپارتمان: ${ticket.department}",
                color = AppColors.textSecondary,
                style = AppTypography.defaultTypography.bodySmall
            )
            // Priority is upper-cased with Locale.ROOT before comparing, so "urgent" and "Urgent"
            // both match and get the red color; Locale.ROOT avoids locale-specific case rules. The
            // visible text is prioText, not the raw priority.
            Text(
                text = "اولویت: $prioText",
                color = if (ticket.priority.uppercase(Locale.ROOT) == "URGENT") AppColors.errorSoftRed else AppColors.textSecondary,
                style = AppTypography.defaultTypography.bodySmall
            )
        }

        // When createdAt is blank the whole row is skipped, including both buttons, so a ticket
        // without a creation date shows neither a close nor a delete button here.
        if (ticket.createdAt.isNotBlank()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The raw createdAt string is handed to PersianDateUtils.formatDateTime, and its
                // result is shown after the label.
                Text(
                    text = "تاریخ ثبت: ${PersianDateUtils.formatDateTime(ticket.createdAt)}",
                    color = AppColors.textDisabled,
                    style = AppTypography.defaultTypography.labelSmall
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The close button appears only when the upper-cased status is neither CLOSED
                    // nor RESOLVED; for example "closed" hides it and "open" shows it.
                    if (ticket.status.uppercase(Locale.ROOT) != "CLOSED" && ticket.status.uppercase(Locale.ROOT) != "RESOLVED") {
                        // clickable sits after clip and border but before padding, so the touch
                        // area and its ripple cover the whole rounded chip, padding included.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(AppColors.errorSoftRed.copy(alpha = 0.12f))
                                .border(1.dp, AppColors.errorSoftRed.copy(alpha = 0.40f), RoundedCornerShape(8.dp))
                                .clickable { showCloseConfirmDialog.value = true }
                                .padding(horizontal = 10.dp, vertical = 4.dp)
                        ) {
                            Text(
                                text = "بستن تیکت ✖",
                                color = AppColors.errorSoftRed,
                                style = AppTypography.defaultTypography.labelSmall.copy(fontWeight = FontWeight.Bold)
                            )
                        }
                    }

                    // Unlike the close button, the delete button has no status check and shows
                    // whenever the date row is shown.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(AppColors.glassSurfaceElevatedDark)
                            .border(1.dp, AppColors.errorSoftRed.copy(alpha = 0.50f), RoundedCornerShape(8.dp))
                            .clickable { showDeleteConfirmDialog.value = true }
                            .padding(horizontal = 10.dp, vertical = 4.dp)
                    ) {
                        Text(
                            text = "حذف تیکت 🗑️",
                            color = AppColors.errorSoftRed,
                            style = AppTypography.defaultTypography.labelSmall.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                }
            }
        }
    }
}
