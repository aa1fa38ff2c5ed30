/*
 * Sets a fixed https subscription URI pattern on a deep link builder; it has no placeholders, so
 * it matches that path without extracting arguments.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object SubscriptionDeepLinkSetup : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) = configureDeepLink(navDeepLink)

    fun configureDeepLink(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "https://app.example/subscription"
    }
}
