/*
 * Builds the schedule drawer entry, selected only when currentRoute equals the schedule route
 * string, with clicks handled by CalendarNavigation.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.runtime.Composable
import ir.melrivia.app.ui.navigation.Route

internal class CalendarDrawerItem(
    internal val currentRoute: String?,
    internal val onNavigate: (String) -> Unit
) {
    @Composable
    public fun renderItem(item: LazyItemScope) {
        DrawerItem(
            title = "پست‌های زمان‌بندی‌شده",
            icon = Icons.Default.CalendarMonth,
            isSelected = currentRoute == Route.ScheduleRoute.route,
            onClick = CalendarNavigation(onNavigate)
        )
    }
}
