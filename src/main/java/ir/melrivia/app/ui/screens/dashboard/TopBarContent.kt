/*
 * Renders the dashboard app bar, passing it the unread notification count and two click actions.
 * The menu action launches a coroutine that opens the drawer when it is closed and closes it
 * otherwise. The notification action navigates to the notifications route.
 */
package ir.melrivia.app.ui.screens.dashboard

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import ir.melrivia.app.ui.navigation.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TopBarContent(
    private val uiState: State<DashboardUiState>,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val onNavigate: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Read during composition, so the badge recomposes when the count changes.
        val unread = uiState.value.unreadNotificationsCount
        // A fresh toggle action is created on every recomposition.
        val toggleDrawer = ToggleDrawerAction(scope, drawerState)
        // Kept across recompositions and rebuilt only when onNavigate changes.
        val openNotifications = remember(onNavigate) { NavigateToNotificationsAction(onNavigate) }
        DashboardAppBar(
            unreadCount = unread,
            onMenuClick = toggleDrawer,
            onNotificationClick = openNotifications,
            )
    }

    private class ToggleDrawerAction(
        private val scope: CoroutineScope,
        private val drawerState: DrawerState,
    ) : () -> Unit {
        override fun invoke() {
            scope.launch { ToggleDrawerSuspendAction(drawerState)() }
        }

        private class ToggleDrawerSuspendAction(
            private val drawerState: DrawerState,
        ) {
            suspend operator fun invoke() {
                // isClosed is checked when the coroutine runs, not at the moment of the click.
                if (drawerState.isClosed) drawerState.open() else drawerState.close()
            }

        }
    }

    private class NavigateToNotificationsAction(
        private val onNavigate: (String) -> Unit,
    ) : () -> Unit {
        override fun invoke() {
            onNavigate(Route.NotificationsRoute.route)
        }

    }
}
