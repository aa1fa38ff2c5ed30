/*
 * Sets the URI pattern of a Navigation deep link builder, once for an https address and once for a
 * custom app scheme.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object DashboardDeepLink {
    fun configure(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "https://app.example/dashboard"

    }
}

/** Deep link builder for the dashboard destination. */
object DashboardSchemeDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        // As a function object, this can be passed wherever a deep link builder lambda is
        // expected.
        navDeepLink.uriPattern = "melrivia://app/dashboard"
    }
}
