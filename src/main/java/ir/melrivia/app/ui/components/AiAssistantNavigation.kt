package ir.melrivia.app.ui.components

import ir.melrivia.app.ui.navigation.Route

internal class AiAssistantNavigation(
    internal val onNavigate: (String) -> Unit
) : () -> Unit {
    /**
     * Opens the composer route, the same route SendMessageDrawerItem treats as selected.
     */
    override fun invoke() {
        onNavigate(Route.ComposerRoute.route)
    }
}
