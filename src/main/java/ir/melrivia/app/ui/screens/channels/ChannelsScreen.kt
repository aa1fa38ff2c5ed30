package ir.melrivia.app.ui.screens.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddRoad
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Send
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ir.melrivia.app.domain.model.PlatformConnector
import ir.melrivia.app.ui.components.AlertType
import ir.melrivia.app.ui.components.ButtonSize
import ir.melrivia.app.ui.components.ButtonVariant
import ir.melrivia.app.ui.components.CYAlert
import ir.melrivia.app.ui.components.CYButton
import ir.melrivia.app.ui.components.CYEditSignatureBottomSheet
import ir.melrivia.app.ui.components.CYEmptyState
import ir.melrivia.app.ui.components.FloatingBottomNav
import ir.melrivia.app.ui.components.PlatformGuideBottomSheet
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChannelsScreen(
    viewModel: ChannelsViewModel,
    onNavigate: (String) -> Unit
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    
    // Core states for filtering, searching, the guide sheet and the signature editor
    var selectedFilter by remember { mutableStateOf("همه") }
    var searchQuery by remember { mutableStateOf("") }
    var showGuideSheet by remember { mutableStateOf(false) }
    var editingSignatureConnector by remember { mutableStateOf<PlatformConnector?>(null) }

    // Show CyBottomSheet for Edit Signature
    editingSignatureConnector?.let { connector ->
        CYEditSignatureBottomSheet(
            connector = connector,
            onDismiss = { editingSignatureConnector = null },
            onSave = { sig, inject, pos ->
                viewModel.updateSignature(editingSignatureConnector!!.id, sig, inject, pos) {
                    // The sheet closes only inside the callback passed to updateSignature, so it
                    // stays open until that callback is invoked.
                    editingSignatureConnector = null
                }
            }
        )
    }

    // Keyed on Unit, so this loads once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadChannels()
    }

    // Listener for Snackbar message outputs (Info/Errors)
    LaunchedEffect(uiState.errorMessage, uiState.infoMessage) {
        // The effect is keyed on both messages, so a change to either restarts it and cancels a
        // snackbar still showing. showSnackbar suspends until the snackbar is dismissed, so
        // clearMessage runs only afterwards. When both messages are set, the error is handled
        // before the info.
        uiState.errorMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearMessage()
        }
        uiState.infoMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearMessage()
        }
    }

    // The first entry must stay identical to the selectedFilter default and the sentinel checked
    // in the filter below. The other entries are compared literally against channel.platform.
    val filters = listOf("همه", "Telegram", "Eitaa", "Rubika", "Bale", "Soroush+")

    Scaffold(
        topBar = {
            ChannelActionButtons(
                onManageChannels = { onNavigate(Route.ChannelsRoute.ChannelRoute.route) },
                onAddChannel = { onNavigate(Route.ChannelsRoute.ConnectRoute.route) }
            )
        },
        bottomBar = { 
            FloatingBottomNav(currentRoute = Route.ChannelsRoute.ChannelRoute.route, onNavigate = onNavigate) 
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        containerColor = AppColors.backgroundBaseDark
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = AppSpacing.spacing16),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)
        ) {
            // Search and guide helper row
            item {
                RowDivider(
                    filters = filters,
                    selectedFilter = selectedFilter,
                    onFilterSelected = { selectedFilter = it },
                    searchQuery = searchQuery,
                    onSearchQueryChange = { searchQuery = it },
                    onOpenGuide = { showGuideSheet = true }
                )
            }

            // "همه" is the all-platforms sentinel. Any other filter must equal channel.platform
            // exactly, case included.
            val filteredChannels = uiState.channels.filter { ch ->
                val matchesPlatform = if (selectedFilter == "همه") true else ch.platform == selectedFilter
                // A whitespace-only query counts as no search. Otherwise the trimmed query is
                // matched case-insensitively, so " tel " matches "MyTelegram".
                val matchesSearch = if (searchQuery.isBlank()) true else {
                    ch.channelName.contains(searchQuery.trim(), ignoreCase = true)
                }
                matchesPlatform && matchesSearch
            }

            // Connected channels list
            if (uiState.isLoading && uiState.channels.isEmpty()) {
                // Info notice shown above the loading placeholders
                item {
                    CYAlert(
                        text = "اطلاعات جدول channel باید در verification پر شود",
                        type = AlertType.INFO
                    )
                }
                
                // Placeholders appear only while loading with an empty list. A reload that already
                // has channels keeps the current list on screen instead.
                val skeletons = listOf("Loading Channel", "Loading Channel 2", "Loading Channel 3")
                items(skeletons) { skName ->
                    ChannelCardComposite(
                        channelName = skName,
                        platformName = "Loading Channel",
                        statusLabel = "فعال",
                        signatureText = "در حال تأیید هسته ربات...",
                        isSkeleton = true
                    )
                }
            } else if (filteredChannels.isEmpty()) {
                // Info notice shown above the empty state
                item {
                    CYAlert(
                        text = "اطلاعات جدول channel باید در verification پر شود",
                        type = AlertType.INFO
                    )
                }

                item {
                    // This shows both when no channels exist and when the platform filter or
                    // search excludes every channel.
                    CYEmptyState(
                        title = "هیچ کانالی یافت نشد",
                        description = "تاکنون هیچ کانالی برای فیلتر انتخابی شما ثبت نکرده‌اید. روی گزینه افزودن کانال کلیک کنید.",
                        actionLabel = "افزودن رباتیک کانال جدید",
                        onActionClick = { onNavigate(Route.ChannelsRoute.ConnectRoute.route) }
                    )
                }
            } else {
                items(filteredChannels) { channel ->
                    val pVisual = getPlatformVisuals(channel.platform)
                    // A blank slug or this exact fixed value counts as no signature, so the card
                    // shows the warning text and isSignatureOk is false.
                    val activeSignature = channel.connectorSlug?.let { s ->
                        if (s.isNotBlank() && s != "1396/03/12") s else null
                    }

                    ChannelCardComposite(
                        channelName = channel.channelName,
                        platformName = channel.platform,
                        signatureLabel = null,
                        signatureText = activeSignature ?: "امضا ثبت نشده است!",
                        isSignatureOk = !activeSignature.isNullOrBlank(),
                        statusLabel = "فعال",
                        statusColor = Color(0xFF4CAF50), // Green
                        accentColor = pVisual.second,
                        actionButtons = {
                            // Edit, test send and delete actions
                            CYButton(
                                text = "ویرایش",
                                variant = ButtonVariant.Secondary,
                                icon = Icons.Rounded.Edit,
                                modifier = Modifier.weight(1f),
                                onClick = { 
                                    editingSignatureConnector = channel
                                }
                            )
                            CYButton(
                                text = "ارسال تست",
                                variant = ButtonVariant.Primary,
                                icon = Icons.Rounded.Send,
                                modifier = Modifier.weight(1f),
                                onClick = { onNavigate(Route.ChannelsRoute.ChannelRoute.route) }
                            )
                            CYButton(
                                text = "حذف",
                                variant = ButtonVariant.Primary,
                                backgroundColor = AppColors.error,
                                icon = Icons.Rounded.Delete,
                                modifier = Modifier.weight(1f),
                                onClick = { viewModel.deleteChannel(channel.id) }
                            )
                        }
                    )
                }
            }
        }
    }

    // This is placed after the Scaffold so the sheet is composed on top of the list and bars.
    if (showGuideSheet) {
        ir.melrivia.app.ui.components.PlatformGuideBottomSheet(
            onDismiss = { showGuideSheet = false }
        )
    }
}

// ─── Channel Action Buttons ──────────────────────────────────────────────────
@Composable
fun ChannelActionButtons(
    onManageChannels: () -> Unit,
    onAddChannel: () -> Unit
) {
    // Padding is applied before background, so the padded margin is left unpainted and only the
    // inner area gets the surface colour.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = AppSpacing.spacing16, end = 0.dp, top = 8.dp, bottom = 0.dp)
            .background(androidx.compose.material3.MaterialTheme.colorScheme.surface),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // First Button: Manage Channels
        CYButton(
            text = "مدیریت کانال‌ها",
            variant = ButtonVariant.Ghost,
            size = ButtonSize.Small,
            onClick = onManageChannels
        )

        Spacer(modifier = Modifier.width(AppSpacing.spacing8))

        // Second Button: Add New Channel
        CYButton(
            text = "افزودن کانال جدید",
            variant = ButtonVariant.Primary,
            size = ButtonSize.Small,
            icon = Icons.Rounded.AddRoad,
            onClick = onAddChannel
        )
    }
}
