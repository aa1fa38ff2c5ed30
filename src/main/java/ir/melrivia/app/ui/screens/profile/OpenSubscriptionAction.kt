package ir.melrivia.app.ui.screens.profile

import ir.melrivia.app.ui.navigation.Route

/** Click callback that navigates to the subscription route. */
class OpenSubscriptionAction(
    private val onNavigate: (String) -> Unit
) : () -> Unit {
    /**
     * Always passes the subscription route string to the callback.
     */
    override fun invoke() = onNavigate(Route.SubscriptionRoute.route)
}
