package ir.melrivia.app.ui.screens.dashboard

import ir.melrivia.app.ui.navigation.Route

/**
 * Despite the Send name, this opens the history route.
 */
class NavigateSendRouteAction(private val onNavigate: (String) -> Unit) : () -> Unit {
    override fun invoke() { onNavigate(Route.HistoryRoute.route) }
}
