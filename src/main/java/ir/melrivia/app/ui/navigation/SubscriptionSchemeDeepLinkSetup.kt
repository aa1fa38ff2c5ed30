/*
 * Sets the custom-scheme subscription URI pattern on a deep link builder, alongside the https
 * pattern in SubscriptionDeepLinkSetup.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object SubscriptionSchemeDeepLinkSetup : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) = configureDeepLink(navDeepLink)

    fun configureDeepLink(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "melrivia://app/subscription"
    }
}
