/*
 * Builds a drawer row bound to SettingsRoute, whose route string decides the highlight and is
 * passed to onNavigate on click.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import ir.melrivia.app.ui.navigation.Route

class SettingsDrawerItem(
    private val currentRoute: String?,
    private val onNavigate: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.composeItem() {
        // Selection is an exact string match, so a null currentRoute or any other route leaves the
        // row unhighlighted.
        DrawerItem(
            title = "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0646\u0627\u0645\u0647",
            icon = Icons.Default.Settings,
            isSelected = currentRoute == Route.SettingsRoute.route,
            onClick = { onNavigate(Route.SettingsRoute.route) }
        )
    }
}
