/*
 * Builds the drawer entry for the bots and tools route. It is marked selected by an exact match
 * with the current route, and clicks go to BotsNavigation.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SmartToy
import androidx.compose.runtime.Composable
import ir.melrivia.app.ui.navigation.Route

internal class BotsDrawerItem(
    internal val currentRoute: String?,
    internal val onNavigate: (String) -> Unit
) {
    @Composable
    public fun renderItem(item: LazyItemScope) {
        DrawerItem(
            title = "ربات‌ها و ابزارهای مدیریتی",
            icon = Icons.Default.SmartToy,
            isSelected = currentRoute == Route.BotsToolsRoute.route,
            onClick = BotsNavigation(onNavigate)
        )
    }
}
