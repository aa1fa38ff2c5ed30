/*
 * Navigates to any route string the onboarding screen hands it, removing onboarding from the stack
 * via OnboardingNavigateWithPopUp.
 */
package ir.melrivia.app.ui.navigation

import androidx.navigation.NavHostController

internal class OnboardingNavigateToRoute(
    private val navController: NavHostController,
) : Function1<String, Unit> {
    override fun invoke(s: String) {
        navController.navigate(s, OnboardingNavigateWithPopUp)
    }
}
