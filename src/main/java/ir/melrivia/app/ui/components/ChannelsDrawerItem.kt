/*
 * Builds the channels drawer entry, selected on exact equality between currentRoute and the
 * channels route, with clicks going to ChannelsNavigation.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Hub
import androidx.compose.runtime.Composable
import ir.melrivia.app.ui.navigation.Route

internal class ChannelsDrawerItem(
    internal val currentRoute: String?,
    internal val onNavigate: (String) -> Unit
) {
    @Composable
    public fun renderItem(item: LazyItemScope) {
        DrawerItem(
            title = "کانال‌ها و پیام‌رسان‌ها",
            icon = Icons.Default.Hub,
            isSelected = currentRoute == Route.ChannelsRoute.route,
            onClick = ChannelsNavigation(onNavigate)
        )
    }
}
