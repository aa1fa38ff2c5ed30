/*
 * Builds the subscription drawer entry, passing DrawerItem a selected flag from exact route
 * equality and a SubscriptionNavigation click handler.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.runtime.Composable
import ir.melrivia.app.ui.navigation.Route

internal class SubscriptionDrawerItem(
    internal val currentRoute: String?,
    internal val onNavigate: (String) -> Unit
) {
    @Composable
    public fun renderItem(item: LazyItemScope) {
        DrawerItem(
            title = "اشتراک و تمدید پلن",
            icon = Icons.Default.CreditCard,
            isSelected = currentRoute == Route.SubscriptionRoute.route,
            onClick = SubscriptionNavigation(onNavigate)
        )
    }
}
