package ir.melrivia.app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.runtime.Composable
import ir.melrivia.app.ui.navigation.Route

/**
 * Drawer entry for StatsRoute. The selection check and the click target use the same
 * route, so changing one without the other breaks the highlight.
 */
class BarChartDrawerItem(
    private val currentRoute: String?,
    private val onNavigate: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.composeItem() {
        DrawerItem(
            title = "\u06af\u0632\u0627\u0631\u0634\u200c\u0647\u0627 \u0648 \u0622\u0645\u0627\u0631 \u0627\u0631\u0633\u0627\u0644",
            icon = Icons.Default.BarChart,
            isSelected = currentRoute == Route.StatsRoute.route,
            onClick = { onNavigate(Route.StatsRoute.route) }
        )
    }
}
