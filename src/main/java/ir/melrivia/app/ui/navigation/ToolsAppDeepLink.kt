/*
 * Gives a deep link builder the app-scheme URI pattern used for tools.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object ToolsAppDeepLink {
    fun configureDeepLink(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "melrivia://app/tools"
    }
}
