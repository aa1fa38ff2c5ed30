/*
 * Navigation options that pop back to the splash entry using PopUpToInclusive's configuration.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object NavigateToStartRoute {
    fun configure(newState: NavOptionsBuilder) {
        newState.popUpTo(Route.SplashRoute.route, PopUpToInclusive::configure)
    }
}
