package ir.melrivia.app.ui.screens.profile

import ir.melrivia.app.ui.navigation.Route

/** Click callback that navigates to the notifications route. */
class OpenNotificationsAction(
    private val onNavigate: (String) -> Unit
) : () -> Unit {
    /**
     * Passes only the route string; the caller decides how navigation is performed.
     */
    override fun invoke() = onNavigate(Route.NotificationsRoute.route)
}
