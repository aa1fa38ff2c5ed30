/*
 * Shows the payment web page for the url argument. When the subscription route is lower on the
 * back stack, it takes that entry's SubscriptionViewModel so both screens work on one instance.
 * Otherwise it creates a ViewModel scoped to the current entry. Back pops this entry.
 */
package ir.melrivia.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.melrivia.app.ui.screens.subscription.PaymentWebViewScreen
import ir.melrivia.app.ui.screens.subscription.SubscriptionViewModel

internal class PaymentUrlComposable(private val navController: NavHostController) {

    @Composable
    fun Content(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing url argument yields an empty string, which reaches the web view unchanged.
        val encodedUrl = backStackEntry.arguments?.getString("url") ?: ""
        // Navigation has already decoded the {url} segment; decoding again would turn "+" into a space.
        val url = encodedUrl
        // Share the billing screen's ViewModel when that entry is on the back stack
        val billingEntry = remember(backStackEntry) {
            // getBackStackEntry throws when no entry has this route, and that case becomes null.
            // Keying remember on the entry repeats the lookup only when the entry changes.
            try {
                navController.getBackStackEntry(Route.SubscriptionRoute.route)
            } catch (e: Exception) {
                null
            }
        }
        // Choosing a different owner here changes which ViewModel instance the web view talks to.
        val viewModel: SubscriptionViewModel = if (billingEntry != null) {
            hiltViewModel(billingEntry)
        } else {
            hiltViewModel()
        }
        PaymentWebViewScreen(
            url = url,
            viewModel = viewModel,
            onBack = PaymentUrlBackAction(navController)
        )
    }
}
