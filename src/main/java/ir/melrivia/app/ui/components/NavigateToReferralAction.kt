/*
 * Function object that, when called, hands the referral route string to onNavigate.
 */
package ir.melrivia.app.ui.components

import ir.melrivia.app.ui.navigation.Route

internal class NavigateToReferralAction(
    internal val onNavigate: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onNavigate(Route.ReferralRoute.route)
    }
}
