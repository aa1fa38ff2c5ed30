package ir.melrivia.app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.runtime.Composable
import ir.melrivia.app.ui.navigation.Route

/**
 * Highlighted only when currentRoute equals HistoryRoute's route string, so null leaves it
 * unselected. A click passes that same string to onNavigate.
 */
class HistoryDrawerItem(
    private val currentRoute: String?,
    private val onNavigate: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.composeItem() {
        DrawerItem(
            title = "\u062a\u0627\u0631\u06cc\u062e\u0686\u0647 \u0648 \u0644\u0627\u06af \u067e\u06cc\u0627\u0645\u200c\u0647\u0627",
            icon = Icons.Default.History,
            isSelected = currentRoute == Route.HistoryRoute.route,
            onClick = { onNavigate(Route.HistoryRoute.route) }
        )
    }
}
