/*
 * Renders the payment result destination. It reads five string arguments from the back stack entry
 * and passes them to the result screen, along with three navigation callbacks built on the shared
 * controller.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.melrivia.app.ui.screens.subscription.PaymentResultScreen

internal class PaymentResultComposable(private val navController: NavHostController) {

    @Composable
    fun Content(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A link without a status is treated as "failed". Every other missing argument becomes an
        // empty string.
        val status = backStackEntry.arguments?.getString("status") ?: "failed"
        val trackId = backStackEntry.arguments?.getString("trackId") ?: ""
        val amount = backStackEntry.arguments?.getString("amount") ?: ""
        // The argument key is "plan", matching the deep-link placeholder, even though the value is
        // passed on as planId.
        val planId = backStackEntry.arguments?.getString("plan") ?: ""
        val refId = backStackEntry.arguments?.getString("refId") ?: ""

        PaymentResultScreen(
            status = status,
            trackId = trackId,
            amount = amount,
            plan = planId,
            refId = refId,
            onNavigateToSubscription = NavigateToSubscriptionAction(navController),
            onNavigateToDashboard = NavigateToDashboardReplacingAction(navController),
            onNavigateToSupport = NavigateToSupportAction(navController)
        )
    }
}
