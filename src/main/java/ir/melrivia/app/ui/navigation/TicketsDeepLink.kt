package ir.melrivia.app.ui.navigation

import androidx.navigation.NavDeepLinkDslBuilder

/** Deep link builder for the tickets destination. */
object TicketsDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        // Uses the same custom scheme as the dashboard link, with an exact match and no arguments.
        navDeepLink.uriPattern = "melrivia://app/tickets"
    }
}
