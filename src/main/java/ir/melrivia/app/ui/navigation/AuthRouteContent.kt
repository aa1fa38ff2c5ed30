/*
 * Renders the auth destination: AuthScreen gets an AuthViewModel from Hilt and a UserLoadedHandler
 * as its next-step callback. The handler sends the loaded user to profile registration or to the
 * dashboard.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.ui.screens.auth.AuthScreen
import ir.melrivia.app.ui.screens.auth.AuthViewModel

internal class AuthRouteContent(
    private val navController: NavHostController,
    private val userPreferences: UserPreferences,
) {
    @Composable
    fun renderAuthRoute(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // hiltViewModel() takes its ViewModelStoreOwner from the composition, which inside a
        // navigation destination is this back stack entry.
        val viewModel: AuthViewModel = hiltViewModel()
        AuthScreen(
            viewModel = viewModel,
            onNavigateNext = UserLoadedHandler(navController = navController, userPreferences = userPreferences)
        )
    }
}
