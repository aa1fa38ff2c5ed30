package ir.melrivia.app.ui.navigation

import androidx.navigation.NavDeepLinkDslBuilder

/** Deep link builder for the tickets web destination. */
object TicketsWebDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        // Matches only this exact https URI, and no arguments are extracted.
        navDeepLink.uriPattern = "https://sampleapp.example/tickets"
    }
}
