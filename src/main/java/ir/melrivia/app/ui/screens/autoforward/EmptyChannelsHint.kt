/*
 * Shows an empty-state panel with a title, an explanation and an action button that opens the
 * add-reference-channel route through the caller's onNavigate.
 */
package ir.melrivia.app.ui.screens.autoforward

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ir.melrivia.app.ui.components.EmptyStateView
import ir.melrivia.app.ui.navigation.Route

@Composable
fun LazyItemScope.EmptyChannelsHint(onNavigate: (String) -> Unit) {
    // Keying remember on onNavigate keeps the same click lambda across recompositions and rebuilds
    // it only when a different callback arrives.
    val onActionClick = remember(onNavigate) {
        {
            onNavigate(Route.AddRefChannelRoute.route)
        }
    }
    EmptyStateView(
        title = "هنوز کانال مرجعی تعریف نکرده‌اید",
        subtitle = "برای استفاده از ارسال خودکار، ابتدا باید یک کانال مرجع و پیام‌رسان‌های آن را تعریف کنید.",
        actionLabel = "➕ تعریف کانال مرجع",
        onAction = onActionClick
    )
}
