/*
 * Renders the register-profile destination from a Hilt view model and the shared user preferences.
 * When the screen reports completion, NavigateToDashboardAfterRegistration opens the dashboard and
 * removes register-profile from the stack.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.ui.screens.auth.RegisterProfileScreen
import ir.melrivia.app.ui.screens.auth.RegisterProfileViewModel

internal class RegisterProfileScreenContent(
    private val userPreferences: UserPreferences,
    private val navController: NavHostController,
) {
    @Composable
    fun renderScreen(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val model = hiltViewModel<RegisterProfileViewModel>()
        RegisterProfileScreen(
            viewModel = model,
            userPreferences = userPreferences,
            onNavigateToDashboard = NavigateToDashboardAfterRegistration(navController)
        )
    }
}
