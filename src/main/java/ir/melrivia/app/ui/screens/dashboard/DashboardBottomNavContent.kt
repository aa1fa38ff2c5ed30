package ir.melrivia.app.ui.screens.dashboard

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import ir.melrivia.app.ui.components.CYFloatingBottomNav
import ir.melrivia.app.ui.navigation.Route
import kotlinx.coroutines.CoroutineScope

// DashboardBottomNavContent: تمام وابستگی‌ها (onNavigate، scope، drawerState) را از طریق سازنده دریافت و فقط invoke() را پیاده‌سازی می‌کند.
class DashboardBottomNavContent(
    private val onNavigate: (String) -> Unit,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState
) {
    /**
     * The highlighted route is always the dashboard route here, whatever screen is showing. A new
     * ToggleDrawerAction is built on every recomposition, because it is not wrapped in remember.
     */
    @Composable
    operator fun invoke() {
        // محاسبه مسیر فعال درون کلاس
        val currentRoute = Route.DashboardRoute.route // در اینجا route داشبورد فعال است
    
        // استفاده از mechanism toggleDrawer درون کلاس
        val toggleDrawerAction = ToggleDrawerAction(scope = scope, drawerState = drawerState)
        
        // Bottom Navigation Bar
        CYFloatingBottomNav(
            currentRoute = currentRoute,
            onTabSelected = onNavigate,
            onMoreClick = toggleDrawerAction
        )
    }
    
}
