/*
 * Renders the onboarding destination by giving OnboardingScreen the shared user preferences and a
 * navigation callback built from the nav controller. Each route the screen requests goes through
 * OnboardingNavigateToRoute, which drops onboarding from the back stack.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.ui.screens.onboarding.OnboardingScreen

internal class OnboardingScreenContent(
    private val userPreferences: UserPreferences,
    private val navController: NavHostController,
) {
    @Composable
    fun renderScreen(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // A new OnboardingNavigateToRoute is created on each recomposition, but it holds only the
        // controller, so every instance navigates the same way.
        OnboardingScreen(
            userPreferences = userPreferences,
            onNavigate = OnboardingNavigateToRoute(
                navController = navController
            )
        )
    }
}
