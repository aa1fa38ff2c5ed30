/*
 * Gives a deep link builder the HTTPS URI pattern matched for tools links.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object ToolsWebDeepLink {
    fun configureDeepLink(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "https://channelapp.example/tools"
    }
}
