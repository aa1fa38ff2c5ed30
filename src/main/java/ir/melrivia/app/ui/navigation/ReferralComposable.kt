/*
 * Renders the referral destination with a Hilt ViewModel from the current owner. Tab navigation
 * requests go to navigateTab, and back pops the navigation stack.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.melrivia.app.ui.screens.referral.ReferralScreen
import ir.melrivia.app.ui.screens.referral.ReferralViewModel

internal class ReferralComposable(
    private val navigateTab: (String) -> Unit,
    private val navController: NavHostController
) {

    @Composable
    fun Content(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

        // No other entry is looked up here, so this ViewModel is never shared with another screen.
        val viewModel: ReferralViewModel = hiltViewModel()
        ReferralScreen(
            viewModel = viewModel, onNavigate = navigateTab,
            onBack = ReferralBackAction(navController)
        )
    }
}
