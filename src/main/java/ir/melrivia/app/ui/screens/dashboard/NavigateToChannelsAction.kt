/*
 * Passes the channels route to onNavigate, and QuickStatsRow remembers one per onNavigate for its
 * active-channels card.
 */
package ir.melrivia.app.ui.screens.dashboard

import ir.melrivia.app.ui.navigation.Route

// --- Helper: action objects ---
class NavigateToChannelsAction(private val onNavigate: (String) -> Unit) : () -> Unit {
    override fun invoke() { onNavigate(Route.ChannelsRoute.route) }
}
