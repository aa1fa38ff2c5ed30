/*
 * Binds a navigation callback to one fixed route as a no-argument click handler.
 */
package ir.melrivia.app.ui.screens.dashboard

import ir.melrivia.app.ui.navigation.Route

/**
 * Opens the history route.
 */
class NavigateToHistoryAction(private val onNavigate: (String) -> Unit) : () -> Unit {
    override fun invoke() { onNavigate(Route.HistoryRoute.route) }
}
