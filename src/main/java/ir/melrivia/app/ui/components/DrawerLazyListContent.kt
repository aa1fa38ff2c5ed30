package ir.melrivia.app.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.People
import androidx.compose.runtime.remember
import ir.melrivia.app.ui.navigation.Route

/**
 * Emits the drawer rows in call order, so each section header must be emitted before the rows that
 * belong under it, and the spacer must stay last.
 */
internal class DrawerLazyListContent(
    private val currentRoute: String?,
    private val onNavigate: (String) -> Unit,
    private val onCloseDrawer: () -> Unit,
    private val onOpenRateReview: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        with(p1) {
        item(content = DrawerContentLambdas.publishSectionContent)
        item {
            HomeDrawerItem(currentRoute, onNavigate)()
        }
        item {
            SendMessageDrawerItem(currentRoute, onNavigate)()
        }
        item {
            CalendarDrawerItem(currentRoute, onNavigate)()
        }
        item {
            SyncDrawerItem(currentRoute, onNavigate)()
        }
        item {
            AiAssistantDrawerItem(onNavigate)()
        }

        // Headers are separate items, so moving a header moves only the heading, not its rows.
        item(content = DrawerContentLambdas.channelsSectionContent)
        item {
            ChannelsDrawerItem(currentRoute, onNavigate)()
        }
        item {
            BotsDrawerItem(currentRoute, onNavigate)()
        }
        item(content = DrawerContentLambdas.accountSectionContent)
        item {
            SubscriptionDrawerItem(currentRoute, onNavigate)()
        }
        item {
            // Selected only when currentRoute equals the invite route string, so a null route
            // highlights nothing. The click lambda is remembered per onNavigate and rebuilt only
            // when that callback changes.
            DrawerItem("دعوت دوستان (هدیه اشتراک)", Icons.Default.People, selected = currentRoute == Route.ReferralRoute.InviteRoute.route, onClick = remember(onNavigate) { { onNavigate(Route.ReferralRoute.InviteRoute.route) } })
        }
        item {
            BarChartDrawerItem(currentRoute, onNavigate)()
        }
        item {
            HistoryDrawerItem(currentRoute, onNavigate)()
        }
        item(content = DrawerContentLambdas.supportSectionContent)
        item {
            SupportDrawerItem(currentRoute, onNavigate)()
        }
        item {
            SettingsDrawerItem(currentRoute, onNavigate)()
        }
        item {
            RateReviewDrawerItem(onCloseDrawer, onOpenRateReview)()
        }
        item {
            InfoDrawerItem(currentRoute, onNavigate)()
        }
        item(content = DrawerContentLambdas.spacerContent)
    }
    }
}
