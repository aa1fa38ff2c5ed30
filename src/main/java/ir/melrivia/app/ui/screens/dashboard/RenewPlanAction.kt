/*
 * Sends the subscription route to onNavigate, and PlanItemContent attaches it to SubscriptionCard
 * clicks.
 */
package ir.melrivia.app.ui.screens.dashboard

import ir.melrivia.app.ui.navigation.Route

class RenewPlanAction(private val onNavigate: (String) -> Unit) : () -> Unit {
    override fun invoke() { onNavigate(Route.SubscriptionRoute.route) }
}
