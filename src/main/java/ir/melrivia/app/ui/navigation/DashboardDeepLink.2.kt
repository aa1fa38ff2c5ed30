package ir.melrivia.app.ui.navigation

import androidx.navigation.NavDeepLinkDslBuilder

/** Deep link builder for the dashboard destination. */
object DashboardDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        // No placeholders, so only this exact URI matches and no arguments are passed.
        navDeepLink.uriPattern = "sampleapp://app/dashboard"
    }
}
