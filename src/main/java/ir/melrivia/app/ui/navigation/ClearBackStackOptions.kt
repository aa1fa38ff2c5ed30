/*
 * Before navigating, pops the back stack up to destination id 0, with ProfilePopUpToInclusive
 * making that pop inclusive.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object ClearBackStackOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) = configureNavigate(navigate)

    fun configureNavigate(navigate: NavOptionsBuilder) {
        navigate.popUpTo(0, ProfilePopUpToInclusive)
    }
}
