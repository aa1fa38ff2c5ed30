/*
 * Sets the custom-scheme profile URI pattern on a deep link builder, alongside the https pattern
 * in ProfileDeepLinkSetup.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object ProfileSchemeDeepLinkSetup : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) = configureDeepLink(navDeepLink)

    fun configureDeepLink(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "melrivia://app/profile"
    }
}
