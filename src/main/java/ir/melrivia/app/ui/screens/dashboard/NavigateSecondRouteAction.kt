package ir.melrivia.app.ui.screens.dashboard

import ir.melrivia.app.ui.navigation.Route

/**
 * Opens the subscription route, the same target as RenewPlanAction.
 */
class NavigateSecondRouteAction(private val onNavigate: (String) -> Unit) : () -> Unit {
    override fun invoke() { onNavigate(Route.SubscriptionRoute.route) }
}
