/*
 * Navigate options that pop up to the register-profile route, inclusive, so pressing back from the
 * new destination cannot return there.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object NavigateToHomeWithPopUp : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) = configureNavigate(navigate)

    fun configureNavigate(navigate: NavOptionsBuilder) {
        navigate.popUpTo(Route.RegisterProfileRoute.route, PopUpToInclusive)
    }
}
