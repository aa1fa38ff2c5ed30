/*
 * Renders the auto-forward screen: it collects the ViewModel's UI state in a lifecycle-aware way,
 * asks the ViewModel to load reference channels on first composition and on pull-to-refresh, and
 * shows pending messages in a snackbar. State flows one way: user actions call ViewModel methods
 * such as selectChannel or loadReferenceChannels, the ViewModel updates uiState, and the collected
 * state recomposes the screen and its channel chips. The raw State holder, not a snapshot, is
 * passed down so child composables read the current value themselves.
 */
package ir.melrivia.app.ui.screens.autoforward

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import ir.melrivia.app.domain.model.ReferenceChannel
import ir.melrivia.app.ui.components.CYGlassTopBar
import ir.melrivia.app.ui.components.CYFloatingBottomNav
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

@Composable
fun AutoForwardScreen(
    viewModel: AutoForwardViewModel,
    onNavigate: (String) -> Unit,
    onBack: () -> Unit
) {
    // Kept as a State object so it can be handed to AutoForwardContent, which reads .value inside
    // its own composition.
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder
    val snackbarHostState = remember { SnackbarHostState() }

    // Load reference channels whenever the screen opens
    LaunchedEffect(Unit) {
        viewModel.loadReferenceChannels()
    }

    // Show pending error/success messages once, then clear them
    LaunchedEffect(uiState.errorMessage, uiState.successMessage) {
        // showSnackbar suspends until the snackbar is dismissed, so clearError runs only
        // afterwards. If either message key changes first, the effect is cancelled and restarted
        // with the new values.
        uiState.errorMessage?.let { 
            snackbarHostState.showSnackbar(it)
            viewModel.clearError()
        }
        uiState.successMessage?.let { 
            snackbarHostState.showSnackbar(it)
            viewModel.clearError()
        }
    }

    // The padding from Scaffold is applied to SwipeRefresh so the content sits between the top bar
    // and the floating bottom nav.
    Scaffold(
        topBar = {
            CYGlassTopBar(title = "ارسال خودکار و همگام‌سازی", showBack = true, onBack = onBack)
        },
        bottomBar = {
            CYFloatingBottomNav(currentRoute = Route.AutoForwardRoute.route, onTabSelected = onNavigate)
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = AppColors.backgroundBase
    ) { padding ->
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing = uiState.isLoading),
            onRefresh = { viewModel.loadReferenceChannels() },
            modifier = Modifier.padding(padding)
        ) {
            // The refresh spinner follows uiState.isLoading, so it stays visible until the
            // ViewModel finishes the load started by the pull.
            AutoForwardContent(uiStateHolder, viewModel, onNavigate)
        }
    }
}

/**
 * One reference-channel chip of the picker row; the selected channel is filled with the accent.
 */
@Composable
internal fun ReferenceChannelItem(
    ref: ReferenceChannel,
    uiState: State<AutoForwardUiState>,
    viewModel: AutoForwardViewModel
) {
    // Channels are matched by id, so a chip stays highlighted even if the channel object is
    // replaced by an equal-id copy on reload.
    val isSelected = uiState.value.getSelectedChannel()?.id == ref.id

    // Modifier order matters: clip comes before background so the fill is rounded, and padding
    // comes after clickable so the whole chip, padding included, responds to taps.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(if (isSelected) AppColors.blueSky else AppColors.glassSurfaceElevated)
            .border(1.dp, if (isSelected) AppColors.blueSky else AppColors.glassBorder, RoundedCornerShape(12.dp))
            .clickable { viewModel.selectChannel(ref.id) }
            .padding(horizontal = AppSpacing.spacing12, vertical = 8.dp)
    ) {
        Text(
            text = "📂 ${ref.name}",
            style = AppTypography.labelMedium.copy(fontWeight = FontWeight.Bold),
            color = if (isSelected) AppColors.textOnAccent else AppColors.textPrimary
        )
    }
}
