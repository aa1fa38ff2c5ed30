/*
 * Fills a lazy list with the navigation drawer's rows in a fixed order. Section headers from
 * DrawerContentLambdas separate groups of item rows, and a trailing spacer ends the list. Most
 * rows get currentRoute and onNavigate. Where shown, a row is selected when currentRoute equals
 * its route, and tapping it navigates there.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.People
import androidx.compose.runtime.remember
import ir.melrivia.app.ui.navigation.Route

internal class DrawerLazyListContent(
    private val currentRoute: String?,
    private val onNavigate: (String) -> Unit,
    private val onCloseDrawer: () -> Unit,
    private val onOpenRateReview: () -> Unit
) : (LazyListScope) -> Unit {
    /**
     * Every item is added in one pass, so the order of calls here is the drawer's visual order.
     */
    override fun invoke(scope: LazyListScope) {
        with(scope) {
        item(content = DrawerContentLambdas.publishSectionContent)
        // Some item classes are drawn through with(...) and composeItem, while others receive the
        // item scope through renderItem(this).
        item {
            with(HomeDrawerItem(currentRoute, onNavigate)) { composeItem() }
        }
        item {
            SendMessageDrawerItem(currentRoute, onNavigate).renderItem(this)
        }
        item {
            CalendarDrawerItem(currentRoute, onNavigate).renderItem(this)
        }
        item {
            SyncDrawerItem(currentRoute, onNavigate).renderItem(this)
        }
        item {
            // This row receives only the navigation callback, with no current route.
            AiAssistantDrawerItem(onNavigate).renderItem(this)
        }

        item(content = DrawerContentLambdas.channelsSectionContent)
        item {
            ChannelsDrawerItem(currentRoute, onNavigate).renderItem(this)
        }
        item {
            // It is selected only when currentRoute equals the chat rooms route, and a tap
            // navigates to that route.
            DrawerItem("اعضای کانال", Icons.Default.Groups, isSelected = currentRoute == Route.ChatRoomsRoute.route, onClick = { onNavigate(Route.ChatRoomsRoute.route) })
        }
        item {
            BotsDrawerItem(currentRoute, onNavigate).renderItem(this)
        }
        item(content = DrawerContentLambdas.accountSectionContent)
        item {
            SubscriptionDrawerItem(currentRoute, onNavigate).renderItem(this)
        }
        item {
            // remember keyed on onNavigate keeps one click lambda across recompositions until
            // onNavigate changes.
            DrawerItem("دعوت دوستان (هدیه اشتراک)", Icons.Default.People, isSelected = currentRoute == Route.ReferralRoute.route, onClick = remember(onNavigate) { { onNavigate(Route.ReferralRoute.route) } })
        }
        item {
            with(BarChartDrawerItem(currentRoute, onNavigate)) { composeItem() }
        }
        item {
            with(HistoryDrawerItem(currentRoute, onNavigate)) { composeItem() }
        }
        item(content = DrawerContentLambdas.supportSectionContent)
        item {
            with(SupportDrawerItem(currentRoute, onNavigate)) { composeItem() }
        }
        item {
            with(SettingsDrawerItem(currentRoute, onNavigate)) { composeItem() }
        }
        item {
            // This row takes the drawer-close and rate-review callbacks instead of route
            // parameters.
            with(RateReviewDrawerItem(onCloseDrawer, onOpenRateReview)) { composeItem() }
        }
        item {
            with(InfoDrawerItem(currentRoute, onNavigate)) { composeItem() }
        }
        // Shared spacer content closes the list after the last row.
        item(content = DrawerContentLambdas.spacerContent)
    }
    }
}
