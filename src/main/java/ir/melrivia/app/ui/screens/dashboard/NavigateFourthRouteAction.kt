/*
 * Function-typed action, where each invoke calls onNavigate with the composer route string.
 */
package ir.melrivia.app.ui.screens.dashboard

import ir.melrivia.app.ui.navigation.Route

class NavigateFourthRouteAction(private val onNavigate: (String) -> Unit) : () -> Unit {
    override fun invoke() { onNavigate(Route.ComposerRoute.route) }
}
