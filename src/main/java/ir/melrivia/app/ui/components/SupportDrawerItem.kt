package ir.melrivia.app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.runtime.Composable
import ir.melrivia.app.ui.navigation.Route

/**
 * Drawer entry for TicketsRoute. Selection is an exact string match on currentRoute, so null
 * or any other string leaves it unhighlighted. A click navigates even when it is already current.
 */
class SupportDrawerItem(
    private val currentRoute: String?,
    private val onNavigate: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.composeItem() {
        DrawerItem(
            title = "\u0645\u0631\u06a9\u0632 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0648 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u06a9\u0627\u0631\u0634\u0646\u0627\u0633",
            icon = Icons.Default.SupportAgent,
            isSelected = currentRoute == Route.TicketsRoute.route,
            onClick = { onNavigate(Route.TicketsRoute.route) }
        )
    }
}
