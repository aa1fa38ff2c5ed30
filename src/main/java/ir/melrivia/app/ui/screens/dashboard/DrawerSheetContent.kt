/*
 * Builds the dashboard's navigation drawer sheet from the current UI state and turns each drawer
 * callback into a small action object. The navigation, close and logout actions launch a drawer
 * close in the given coroutine scope. Navigation and logout then run their own callback at once,
 * without waiting for the close to finish. The rate-review entry only sets a shared flag to true.
 */
package ir.melrivia.app.ui.screens.dashboard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.ui.components.CYDrawerContent
import ir.melrivia.app.ui.navigation.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DrawerSheetContent(
    private val uiState: State<DashboardUiState>,
    private val scope: CoroutineScope,
    private val onNavigate: (String) -> Unit,
    private val drawerState: DrawerState,
    private val userPreferences: UserPreferences,
    private val onLogout: () -> Unit,
    private val showExitReviewSheet: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Reading uiState.value during composition makes the sheet recompose whenever the user or
        // the unread count changes.
        val user = uiState.value.user
        // The current route passed to the drawer is always the dashboard route and is not read
        // from state.
        val route = Route.DashboardRoute.route
        val unread = uiState.value.unreadNotificationsCount
        // These three actions are built anew on every recomposition; only showExit is kept across
        // recompositions.
        val navigateRoute = NavigateRouteAction(scope, onNavigate, drawerState)
        val closeDrawer = CloseDrawerAction(scope, drawerState)
        val logout = LogoutAction(scope, userPreferences, onLogout, drawerState)
        // remember has no keys, so the first showExitReviewSheet passed in stays captured even if
        // a different state object arrives later.
        val showExit = remember { ShowExitReviewAction(showExitReviewSheet) }
        CYDrawerContent(
            user = user,
            currentRoute = route,
            unreadNotificationsCount = unread,
            onNavigate = navigateRoute,
            onCloseDrawer = closeDrawer,
            onLogout = logout,
            onOpenRateReview = showExit,
            )
    }

    private class NavigateRouteAction(
        private val scope: CoroutineScope,
        private val onNavigate: (String) -> Unit,
        private val drawerState: DrawerState,
    ) : (String) -> Unit {
        override fun invoke(route: String) {
            // launch returns immediately, so onNavigate below runs while the drawer is still
            // closing; the close is cancelled if the scope is cancelled.
            scope.launch { CloseDrawerSuspendAction(drawerState)() }
            onNavigate(route)
        }

        private class CloseDrawerSuspendAction(
            private val drawerState: DrawerState,
        ) {
            suspend operator fun invoke() {
                drawerState.close()
            }

        }
    }

    private class CloseDrawerAction(
        private val scope: CoroutineScope,
        private val drawerState: DrawerState,
    ) : () -> Unit {
        override fun invoke() {
            // The click returns at once; the close runs later in scope.
            scope.launch { CloseDrawerSuspendAction(drawerState)() }
        }

        private class CloseDrawerSuspendAction(
            private val drawerState: DrawerState,
        ) {
            suspend operator fun invoke() {
                drawerState.close()
            }

        }
    }

    private class LogoutAction(
        private val scope: CoroutineScope,
        private val userPreferences: UserPreferences,
        private val onLogout: () -> Unit,
        private val drawerState: DrawerState,
    ) : () -> Unit {
        override fun invoke() {
            // The close is only launched here, so clearSession and onLogout run before the drawer
            // has finished closing.
            scope.launch { CloseDrawerSuspendAction(drawerState)() }
            // The session is cleared before onLogout is called, within the same click.
            userPreferences.clearSession()
            onLogout()
        }

        private class CloseDrawerSuspendAction(
            private val drawerState: DrawerState,
        ) {
            suspend operator fun invoke() {
                drawerState.close()
            }

        }
    }

    private class ShowExitReviewAction(
        private val showExitReviewSheet: MutableState<Boolean>,
    ) : () -> Unit {
        override fun invoke() {
            // Nothing here sets the flag back to false; whoever owns this state must reset it.
            showExitReviewSheet.value = true
        }

    }
}
