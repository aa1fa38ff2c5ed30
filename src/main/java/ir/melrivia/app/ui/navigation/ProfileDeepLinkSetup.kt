/*
 * Sets a fixed https profile URI pattern on a deep link builder; it has no placeholders, so it
 * matches that path without extracting any arguments.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object ProfileDeepLinkSetup : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) = configureDeepLink(navDeepLink)

    fun configureDeepLink(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "https://app.example/profile"
    }
}
