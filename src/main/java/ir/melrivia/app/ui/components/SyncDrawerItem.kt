/*
 * Builds the drawer entry for the auto-forward route, selected when currentRoute equals that route
 * and clicked through SyncNavigation.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SyncAlt
import androidx.compose.runtime.Composable
import ir.melrivia.app.ui.navigation.Route

internal class SyncDrawerItem(
    internal val currentRoute: String?,
    internal val onNavigate: (String) -> Unit
) {
    @Composable
    public fun renderItem(item: LazyItemScope) {
        DrawerItem(
            title = "فوروارد و همگام‌ساز خودکار",
            icon = Icons.Default.SyncAlt,
            isSelected = currentRoute == Route.AutoForwardRoute.route,
            onClick = SyncNavigation(onNavigate)
        )
    }
}
