package ir.melrivia.app.ui.screens.dashboard

import ir.melrivia.app.ui.navigation.Route

// --- Helper: action objects ---
class NavigateHomeAction(private val onNavigate: (String) -> Unit) : () -> Unit {
    /**
     * Despite the Home name, this opens the profile route.
     */
    override fun invoke() { onNavigate(Route.ProfileRoute.route) }
}
