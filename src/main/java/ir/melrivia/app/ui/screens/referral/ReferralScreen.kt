package ir.melrivia.app.ui.screens.referral

import androidx.compose.foundation.layout.padding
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
import ir.melrivia.app.ui.components.FloatingBottomNav
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors

/**
 * Loads referral status on first entry and again on each swipe-to-refresh; the refresh spinner
 * follows state.isLoading.
 */
@Composable
fun ReferralScreen(
    viewModel: ReferralViewModel,
    onNavigate: (String) -> Unit = {},
    onBack: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so updates that arrive in the
    // background show on return.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current

    // Keyed on Unit, this runs once when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.fetchReferralStatus()
    }

    Scaffold(
        topBar = {
            CYGlassTopBar(title = "🎁 دعوت از دوستان (افزایش زمان اشتراک)", showBack = true, onBackClick = onBack)
        },
        bottomBar = {
            FloatingBottomNav(currentRoute = Route.ReferralRoute.route, onNavigate = onNavigate)
        },
        containerColor = AppColors.backgroundBaseDark
    ) { innerPadding ->
        SwipeRefresh(state = rememberSwipeRefreshState(isRefreshing = state.isLoading), onRefresh = { viewModel.fetchReferralStatus() }, modifier = Modifier.padding(innerPadding)) { ReferralContent(state, clipboardManager, context, viewModel) }
    }
}
