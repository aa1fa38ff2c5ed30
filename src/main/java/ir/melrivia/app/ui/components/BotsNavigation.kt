/*
 * Callable click handler that passes the bots and tools route string to onNavigate.
 */
package ir.melrivia.app.ui.components

import ir.melrivia.app.ui.navigation.Route

internal class BotsNavigation(
    internal val onNavigate: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onNavigate(Route.BotsToolsRoute.route)
    }
}
