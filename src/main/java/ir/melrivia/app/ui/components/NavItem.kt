/*
 * Defines a fixed set of navigation destinations as singleton objects, each pairing a string key
 * with a displayed label and icon.
 */
package ir.melrivia.app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Hub
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Because the class is sealed, a when over NavItem can cover all five objects without an else
 * branch.
 */
sealed class NavItem(
    val key: String,
    val label: String,
    val icon: ImageVector
) {
    object Dashboard : NavItem(
        key = "dashboard",
        label = "خانه",
        icon = Icons.Default.Home
    )

    /**
     * Send uses the auto-mirrored icon, so it flips in right-to-left layouts.
     */
    object Composer : NavItem(
        key = "composer",
        label = "ارسال",
        icon = Icons.AutoMirrored.Filled.Send
    )

    object Schedule : NavItem(
        key = "schedule",
        label = "زمان\u200cبندی",
        icon = Icons.Default.CalendarMonth
    )

    object Channels : NavItem(
        key = "channels",
        label = "کانال\u200cها",
        icon = Icons.Default.Hub
    )

    object More : NavItem(
        key = "more",
        label = "بیشتر",
        icon = Icons.Default.MoreHoriz
    )
}
