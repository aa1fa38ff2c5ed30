package ir.melrivia.app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import ir.melrivia.app.ui.navigation.Route

/**
 * Drawer entry tied to DashboardRoute. It is highlighted only while that route is current, and a
 * null currentRoute never matches.
 */
class HomeDrawerItem(
    private val currentRoute: String?,
    private val onNavigate: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.composeItem() {
        DrawerItem(
            title = "\u062e\u0627\u0646\u0647",
            icon = Icons.Default.Home,
            isSelected = currentRoute == Route.DashboardRoute.route,
            onClick = { onNavigate(Route.DashboardRoute.route) }
        )
    }
}
