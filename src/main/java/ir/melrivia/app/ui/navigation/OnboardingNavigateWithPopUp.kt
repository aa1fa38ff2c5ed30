/*
 * Navigate options that pop up to the onboarding route with OnboardingPopUpToInclusive, removing
 * onboarding itself so back cannot reopen it.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavOptionsBuilder

internal object OnboardingNavigateWithPopUp : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) = configureNavigate(navigate)

    fun configureNavigate(navigate: NavOptionsBuilder) {
        navigate.popUpTo(Route.OnboardingRoute.route, OnboardingPopUpToInclusive)
    }
}
