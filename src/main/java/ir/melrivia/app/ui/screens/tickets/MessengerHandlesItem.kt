package ir.melrivia.app.ui.screens.tickets

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Holds the handles and the context for one lazy-list entry. composeHandlesRow extends
 * LazyItemScope, so it can only be called inside a lazy list's item content.
 */
internal class MessengerHandlesItem(
    private val messengerHandles: List<SupportMessengerHandle>,
    private val context: Context
) {
    @Composable
    fun LazyItemScope.composeHandlesRow() {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "ارتباط مستقیم در پیام‌رسان‌ها 💬",
                color = AppColors.textPrimary,
                style = AppTypography.defaultTypography.titleSmall.copy(fontWeight = FontWeight.Bold)
            )

            // fillMaxWidth gives the horizontal row a bounded width inside the list item, so the
            // handles scroll sideways.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The context is passed straight through to messengerHandleItems.
                messengerHandleItems(messengerHandles, context)
            }
        }
    }

}
