/*
 * Renders the referral screen: collects the view model's state with lifecycle awareness, fetches
 * referral status on entry, and shows a pull-to-refresh list between a top bar and bottom
 * navigation. The initial load and every swipe call the same fetch, and the spinner follows the
 * state's isLoading flag.
 */
package ir.melrivia.app.ui.screens.referral

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import ir.melrivia.app.ui.components.CYGlassTopBar
import ir.melrivia.app.ui.components.CYFloatingBottomNav
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing

@Composable
fun ReferralScreen(
    viewModel: ReferralViewModel,
    onNavigate: (String) -> Unit = {},
    onBack: () -> Unit
) {
    // The State holder is kept besides the delegated value so it can be handed on; actions like
    // CopyCodeAction read its value at click time, not a snapshot from composition.
    val stateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val state by stateHolder
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current

    // Keyed on Unit, so the fetch runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.fetchReferralStatus()
    }

    Scaffold(
        topBar = {
            CYGlassTopBar(title = "🎁 دعوت از دوستان (افزایش زمان اشتراک)", showBack = true, onBack = onBack)
        },
        bottomBar = {
            CYFloatingBottomNav(currentRoute = Route.ReferralRoute.route, onTabSelected = onNavigate)
        },
        containerColor = AppColors.backgroundBaseDark
    ) { innerPadding ->
        SwipeRefresh(state = rememberSwipeRefreshState(isRefreshing = state.isLoading), onRefresh = { viewModel.fetchReferralStatus() }, modifier = Modifier.padding(innerPadding)) { LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = AppSpacing.spacing16), verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12), content = ReferralListBuilder(stateHolder, clipboardManager, context, viewModel)) }
    }
}
