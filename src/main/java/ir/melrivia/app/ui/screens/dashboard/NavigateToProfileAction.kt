package ir.melrivia.app.ui.screens.dashboard

import ir.melrivia.app.ui.navigation.Route

// --- Helper: action objects ---
class NavigateToProfileAction(private val onNavigate: (String) -> Unit) : () -> Unit {
    /**
     * Opens the profile route.
     */
    override fun invoke() { onNavigate(Route.ProfileRoute.route) }
}
