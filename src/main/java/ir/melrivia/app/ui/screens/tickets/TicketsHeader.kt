/*
 * Draws the header row of the tickets list: a bold white title at the start and a rounded
 * new-ticket button at the end. The button's only effect is to set the shared showNewTicketDialog
 * state to true. This class never sets it back to false, so that is left to whoever holds the
 * state. The composable is an extension on LazyItemScope, so it runs inside a lazy list item.
 */
package ir.melrivia.app.ui.screens.tickets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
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
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

internal class TicketsHeader(
    private val showNewTicketDialog: MutableState<Boolean>
) {
    @Composable
    fun LazyItemScope.composeHeader() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "تیکت‌های من 🎫",
                color = Color.White,
                style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )

            // clip comes before background and clickable so the fill and the press ripple stay
            // inside the 12dp corners. padding comes after clickable, so the padded area is
            // tappable too.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.infoBlue.copy(alpha = 0.15f))
                    .border(1.dp, AppColors.infoBlue.copy(alpha = 0.5f), RoundedCornerShape(12.dp))
                    .clickable { showNewTicketDialog.value = true }
                    .padding(horizontal = 14.dp, vertical = 7.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "＋ تیکت جدید",
                    color = AppColors.infoBlue,
                    style = AppTypography.defaultTypography.labelMedium.copy(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }

}
