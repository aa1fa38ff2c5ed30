/*
 * Options for reaching profile registration: pop up to the auth entry and remove it too, so back
 * does not reopen auth.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object NavigateToRegisterProfile {
    fun configureNavigation(navigate: NavOptionsBuilder) {
        navigate.popUpTo(Route.AuthRoute.route, RegisterProfilePopUpTo::configurePopUpTo)
    }
}
