/*
 * Builds one drawer row for AboutRoute, whose route string both decides the highlight and is the
 * onNavigate argument.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import ir.melrivia.app.ui.navigation.Route

class InfoDrawerItem(
    private val currentRoute: String?,
    private val onNavigate: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.composeItem() {
        // A null or different currentRoute leaves the row unhighlighted, and a click still calls
        // onNavigate when the route is already current.
        DrawerItem(
            title = "\u062f\u0631\u0628\u0627\u0631\u0647 \u06a9\u0627\u0646\u0627\u0644\u200c\u06cc\u0627\u0631",
            icon = Icons.Default.Info,
            isSelected = currentRoute == Route.AboutRoute.route,
            onClick = { onNavigate(Route.AboutRoute.route) }
        )
    }
}
