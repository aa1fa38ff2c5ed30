/*
 * Renders the profile destination. It gets a ProfileViewModel from Hilt, passes the injected
 * tab-navigation callback through unchanged, and wires logout to NavigateToAuthAfterLogout, which
 * opens auth with the back stack cleared.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.melrivia.app.ui.screens.profile.ProfileScreen
import ir.melrivia.app.ui.screens.profile.ProfileViewModel

internal class ProfileScreenContent(
    private val navigateTab: Function1<String, Unit>,
    private val navController: NavHostController,
) {
    @Composable
    fun renderScreen(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Inside a NavHost, hiltViewModel scopes the model to the current back stack entry by
        // default, so it survives recomposition and is cleared when the entry is popped.
        val model = hiltViewModel<ProfileViewModel>()
        ProfileScreen(
            viewModel = model,
            onNavigate = navigateTab,
            onLogout = NavigateToAuthAfterLogout(navController)
        )
    }
}
