/*
 * Renders a messenger contact section: a bold heading above a horizontally scrolling row with one
 * card per handle. MessengerHandlesItem keeps the handle list and a Context. Its composable
 * extension draws the heading and a LazyRow, and messengerHandleItems fills that row. The same
 * Context is passed down to each card, where a tap starts a view intent for the handle's url.
 * Because the composable is an extension on LazyItemScope, it can only be called from inside an
 * item of a lazy list.
 */
package ir.melrivia.app.ui.screens.tickets

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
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

            // LazyRow composes only the cards in view, so a long list of handles scrolls sideways
            // instead of widening the column.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // This call works here because messengerHandleItems extends LazyListScope, which
                // is the receiver of LazyRow's content lambda.
                messengerHandleItems(messengerHandles, context)
            }
        }
    }

}

/**
 * One card per handle: platform name, handle and badge in the handle's colour. A tap opens its url
 * in whatever app handles it; with none, the tap does nothing.
 */
internal fun LazyListScope.messengerHandleItems(handles: List<SupportMessengerHandle>, context: Context) {
    // No key is given, so each card is identified by its position in the list.
    items(handles) { handle ->
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(14.dp))
                .background(handle.iconColor.copy(alpha = 0.12f))
                .border(1.dp, handle.iconColor.copy(alpha = 0.5f), RoundedCornerShape(14.dp))
                .clickable {
                    // The catch takes any Exception and ignores it silently, including the one
                    // startActivity throws when no installed app accepts the url.
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(handle.url)).apply {
                            // This flag is required when the Context is not an Activity, because
                            // starting an activity from any other Context without a new task
                            // throws.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        })
                    } catch (_: Exception) {
                    }
                }
                .padding(horizontal = 14.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = handle.platform,
                color = handle.iconColor,
                style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Bold)
            )
            Text(text = handle.handle, color = AppColors.textPrimary, style = AppTypography.defaultTypography.labelSmall)
            Text(text = handle.badge, color = AppColors.textSecondary, style = AppTypography.defaultTypography.labelSmall)
        }
    }
}
