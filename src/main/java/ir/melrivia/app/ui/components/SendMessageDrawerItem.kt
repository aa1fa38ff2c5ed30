package ir.melrivia.app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.runtime.Composable
import ir.melrivia.app.ui.navigation.Route

/**
 * Shown as selected only when currentRoute exactly equals the composer route string. A route with
 * arguments appended does not count.
 */
internal class SendMessageDrawerItem(
    internal val currentRoute: String?,
    internal val onNavigate: (String) -> Unit
) {
    @Composable
    public fun renderItem(item: LazyItemScope) {
        DrawerItem(
            title = "ارسال پیام جدید",
            icon = Icons.AutoMirrored.Filled.Send,
            isSelected = currentRoute == Route.ComposerRoute.route,
            onClick = SendMessageNavigateAction(onNavigate)
        )
    }
}
