package ir.melrivia.app.ui.components

import ir.melrivia.app.ui.navigation.Route

/**
 * No-argument callback that always navigates to ComposerRoute via onNavigate.
 */
internal class SendMessageNavigateAction(
    private val onNavigate: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onNavigate(Route.ComposerRoute.route)
    }
}
