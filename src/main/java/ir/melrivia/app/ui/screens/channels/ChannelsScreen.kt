/*
 * Renders the channel management screen and the card that draws one channel with its forwarding
 * source and destination connectors. ChannelsScreen collects the view model's state and keeps the
 * screen-level UI state: the selected filter, the search text, whether the guide sheet is open and
 * which connector's signature is being edited. It passes these as State holders into
 * ChannelsListContent, which builds the LazyColumn body. Data flows down from viewModel.state.
 * User actions flow back up either as direct view model calls (loadChannels, updateSignature,
 * clearMessage) or as card callbacks carrying connector ids, which ReferenceChannelCard never acts
 * on itself. Transient messages travel one way: the view model sets them, the screen shows a
 * snackbar, then asks the view model to clear them.
 */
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
import ir.melrivia.app.ui.components.CYEditSignatureBottomSheet
import ir.melrivia.app.ui.components.CYFloatingBottomNav
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import ir.melrivia.app.domain.model.ReferenceChannel
import ir.melrivia.app.DrawableIds
import ir.melrivia.app.ui.components.CYNeonSwitch
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Screen entry point; it reads state, shows overlays and wires navigation, but mutates nothing
 * directly. Every data change goes through viewModel. Navigation requests are handed to onNavigate
 * as route strings, both from the top bar actions and from the bottom navigation tabs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChannelsScreen(
    viewModel: ChannelsViewModel,
    onNavigate: (String) -> Unit
) {
    // The State holder is kept as well as the delegated value below, because it is passed whole
    // into ChannelsListContent; code holding the holder reads the latest state on each access
    // instead of a snapshot taken at this composition.
    val uiStateHolder = viewModel.state.collectAsStateWithLifecycle()
    // Reads through this delegate call uiStateHolder.value each time, so the message effect below
    // always sees the current message fields.
    val uiState by uiStateHolder
    // Remembered so the same host, and any snackbar it is currently showing, survives
    // recomposition; a fresh host on each pass would drop the visible message.
    val snackbarHostState = remember { SnackbarHostState() }
    
    // Core states for filtering, searching, the guide sheet and the signature editor
    val selectedFilter = remember { mutableStateOf("همه") }
    // Starts empty, so no text narrowing applies until the user types.
    val searchQuery = remember { mutableStateOf("") }
    // Only flips to true from inside the list content; the sheet drawn at the end of this function
    // sets it back to false on dismiss.
    val showGuideSheet = remember { mutableStateOf(false) }
    // Non-null means the signature editor is open for that connector; setting it back to null is
    // the only way the sheet closes.
    val editingSignatureConnector = remember { mutableStateOf<PlatformConnector?>(null) }

    // Show CyBottomSheet for Edit Signature
    editingSignatureConnector.value?.let { connector ->
        CYEditSignatureBottomSheet(
            connector = connector,
            onDismissRequest = { editingSignatureConnector.value = null },
            onSaveSignature = { inject, sig, pos ->
                viewModel.updateSignature(connector.id, sig, inject, pos) {
                    // The sheet is cleared only inside the completion lambda handed to
                    // updateSignature, so it stays open until the view model invokes that lambda.
                    // Note the argument reorder: the sheet reports (inject, sig, pos) while
                    // updateSignature takes the connector id, then sig, inject and pos.
                    editingSignatureConnector.value = null
                }
            }
        )
    }

    // Keyed on Unit, so the load runs once each time this screen enters composition, not on every
    // recomposition; leaving and returning to the route triggers another load.
    LaunchedEffect(Unit) {
        viewModel.loadChannels()
    }

    // Listener for Snackbar message outputs (Info/Errors)
    LaunchedEffect(uiState.errorMessage, uiState.infoMessage) {
        // The effect restarts whenever either message changes. showSnackbar suspends until the
        // snackbar is dismissed or times out, so clearMessage runs only after the user has seen
        // the text. The error message is handled before the info message.
        uiState.errorMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearMessage()
        }
        // Same show-then-clear sequence for informational messages; clearing after display stops
        // the same text from being shown again when the effect restarts with unchanged keys.
        uiState.infoMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearMessage()
        }
    }

    // The first entry equals the initial selectedFilter value, so the default selection always
    // matches a chip; the remaining labels use the platform spellings that the filtering compares
    // against.
    val filters = listOf("همه", "Telegram", "Eitaa", "Rubika", "Bale", "Soroush+")

    // The top bar gets action objects built from onNavigate, the bottom nav marks the channels
    // route as current, and the snackbar host is the one used by the message effect above.
    Scaffold(
        topBar = {
            ChannelsTopBar(
                onAddClick = NavigateToAddChannelAction(onNavigate),
                onBackClick = NavigateToDashboardAction(onNavigate)
            )
        },
        bottomBar = { 
            CYFloatingBottomNav(currentRoute = Route.ChannelsRoute.route, onTabSelected = onNavigate) 
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        containerColor = AppColors.backgroundBaseDark
    ) { innerPadding ->
        // The list body (filters, search, guide, channel cards, create button) is built by
        // ChannelsListContent from the same states.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = AppSpacing.spacing16),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
            content = ChannelsListContent(filters, selectedFilter, searchQuery, showGuideSheet, uiStateHolder, viewModel, editingSignatureConnector, onNavigate)
        )
    }

    // Drawn after the Scaffold so the guide sheet composes on top of the screen content when
    // visible.
    if (showGuideSheet.value) {
        // Fully qualified because this component is not in the imports; it only needs a dismiss
        // callback that resets the visibility flag.
        ir.melrivia.app.ui.components.CYPlatformGuideBottomSheet(
            onDismissRequest = { showGuideSheet.value = false }
        )
    }
}

/**
 * Draws one reference channel: a header with name and username, the single forwarding source, the
 * list of destination connectors and an add button. It keeps no data state of its own beyond the
 * delete confirmation flag. Every toggle, delete or edit is reported upward as a callback, mostly
 * keyed by connector id, and the caller applies it.
 */
@Composable
internal fun ReferenceChannelCard(
    channel: ReferenceChannel,
    onToggleConnector: (Int) -> Unit,
    onToggleSource: (Int) -> Unit,
    onEditSignature: (PlatformConnector) -> Unit,
    onDeleteConnector: (String, Int) -> Unit,
    onAddConnector: () -> Unit,
    onDeleteChannel: () -> Unit
) {
    // Remembered per card, so each card has its own confirmation flag; as a lazy list item it is
    // reset if the card leaves composition, for example when scrolled far out of view.
    var showDeleteConfirm by remember { mutableStateOf(false) }

    if (showDeleteConfirm) {
        // Deleting a whole channel needs this second step, unlike single connector deletes. The
        // confirm button hides the dialog before calling onDeleteChannel, and dismissing or
        // cancelling only resets the flag.
        AlertDialog(
            onDismissRequest = { showDeleteConfirm = false },
            containerColor = AppColors.glassSurfaceDark,
            title = { Text("حذف کانال", color = Color.White, style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold)) },
            text = { Text("آیا از حذف کامل کانال «${channel.name}» و قطع تمامی پیام\u200cرسان\u200cهای متصل به آن اطمینان دارید؟", color = AppColors.textSecondary, style = AppTypography.defaultTypography.bodyMedium) },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteConfirm = false
                    onDeleteChannel()
                }) { Text("تایید و حذف", color = AppColors.errorRed) }
            },
            dismissButton = { TextButton(onClick = { showDeleteConfirm = false }) { Text("انصراف", color = AppColors.textSecondary) } }
        )
    }

    // find returns the first connector flagged as forward source, or null when none is flagged.
    val sourceConnector = channel.connectors.find { it.isForwardSource }
    // Destinations are exactly the connectors without the flag. The card assumes at most one
    // flagged connector: if several were flagged, only the first would appear in the source
    // section and none of them in this list.
    val destConnectors = channel.connectors.filter { !it.isForwardSource }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(22.dp))
            .background(AppColors.glassSurfaceDark)
            .border(1.dp, AppColors.glassBorderDark, RoundedCornerShape(22.dp))
            .padding(AppSpacing.spacing16)
    ) {
        // Vertical stack of header, divider, source section, destinations section and add button,
        // 12 spacing units apart.
        Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)) {
            // Channel Profile Header Section
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Groups the avatar and name text on the start side, while SpaceBetween in the
                // parent pushes the delete button to the far end.
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)) {
                    // Premium Reference Avatar Circle
                    Box(
                        modifier = Modifier
                            .size(46.dp)
                            .clip(CircleShape)
                            .background(AppColors.blueSky.copy(alpha = 0.2f))
                            .border(1.dp, AppColors.infoBlue, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // Decorative only, so contentDescription is null and accessibility
                        // services skip it.
                        Icon(Icons.Default.Share, contentDescription = null, modifier = Modifier.size(24.dp), tint = AppColors.infoBlue)
                    }
                    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        Text(text = channel.name, color = Color.White, style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold))
                        // The username is shown with a leading @ only when it is non-null and not
                        // blank; otherwise a generic label is shown. For example, "news" becomes
                        // "@news", while null or "  " gives the fallback text.
                        Text(
                            text = if (!channel.username.isNullOrBlank()) "@${channel.username}" else "کانال / برند",
                            color = AppColors.textSecondary,
                            style = AppTypography.defaultTypography.bodySmall
                        )
                    }
                }
                // Delete Channel Button
                IconButton(
                    onClick = { showDeleteConfirm = true },
                    modifier = Modifier.size(36.dp)
                ) {
                    // Tapping only opens the confirmation dialog; the delete itself happens in the
                    // dialog's confirm button.
                    Icon(Icons.Default.Delete, contentDescription = "Delete Channel", tint = AppColors.textSecondary, modifier = Modifier.size(18.dp))
                }
            }

            // Thin divider at 40% alpha separating the channel header from the connector sections.
            HorizontalDivider(color = AppColors.glassBorder.copy(alpha = 0.4f))

            // Source Platform Section
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = "🎯 پیام\u200cرسان مرجع (مبدأ ارسال خودکار):",
                    color = AppColors.infoBlue,
                    style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 11.5.sp, fontWeight = FontWeight.Bold)
                )
                // With a source, the full source card is drawn; otherwise the else branch shows a
                // hint to pick one from the destinations.
                if (sourceConnector != null) {
                    // Matching is case-insensitive, so "Telegram" lowercases to "telegram" and
                    // gets the Telegram colour. Any value not listed falls to the last branch; for
                    // example "Soroush+" becomes "soroush+", matches nothing and gets the Soroush
                    // colour by default.
                    val platformColor = when (sourceConnector.platform.lowercase()) {
                        "telegram" -> AppColors.telegramColor
                        "rubika" -> AppColors.rubikaColor
                        "bale" -> AppColors.baleColor
                        "eitaa" -> AppColors.eitaaColor
                        else -> AppColors.soroushColor
                    }
                    // Same mapping as the colour above, so the icon and colour always agree;
                    // unknown platforms also fall back to the Soroush icon.
                    val platformIcon = when (sourceConnector.platform.lowercase()) {
                        "telegram" -> DrawableIds.ic_telegram
                        "rubika" -> DrawableIds.ic_rubika
                        "bale" -> DrawableIds.ic_bale
                        "eitaa" -> DrawableIds.ic_eitaa
                        else -> DrawableIds.ic_soroush
                    }
                    // Source card row
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(14.dp))
                            .background(AppColors.infoBlue.copy(alpha = 0.08f))
                            .border(1.dp, AppColors.infoBlue.copy(alpha = 0.5f), RoundedCornerShape(14.dp))
                            .padding(horizontal = AppSpacing.spacing12, vertical = 10.dp)
                    ) {
                        // Top row holds the connector identity and actions; the explanatory line
                        // about automatic forwarding sits beneath it.
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                // weight(1f) lets the name column take the remaining width, so the
                                // action buttons on the right keep their size.
                                Row(
                                    modifier = Modifier.weight(1f),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .size(36.dp)
                                            .clip(CircleShape)
                                            .background(platformColor.copy(alpha = 0.25f))
                                            .border(1.dp, platformColor, CircleShape),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The raw platform string doubles as the accessibility
                                        // description for the icon.
                                        Image(
                                            painter = painterResource(platformIcon),
                                            contentDescription = sourceConnector.platform,
                                            modifier = Modifier.size(20.dp)
                                        )
                                    }
                                    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                                        Row(
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.spacedBy(6.dp)
                                        ) {
                                            // A blank name falls back to the platform with its
                                            // first character uppercased; for example "bale" shows
                                            // as "Bale".
                                            Text(
                                                text = sourceConnector.name.ifBlank { sourceConnector.platform.replaceFirstChar { it.uppercase() } },
                                                color = Color.White,
                                                style = AppTypography.defaultTypography.bodyMedium.copy(fontSize = 13.5.sp, fontWeight = FontWeight.Bold)
                                            )
                                            // Badge marking this connector as the active source.
                                            Box(
                                                modifier = Modifier
                                                    .clip(RoundedCornerShape(6.dp))
                                                    .background(AppColors.infoBlue.copy(alpha = 0.2f))
                                                    .border(0.5.dp, AppColors.infoBlue, RoundedCornerShape(6.dp))
                                                    .padding(horizontal = 6.dp, vertical = 2.dp)
                                            ) {
                                                Text(
                                                    text = "🎯 مبدأ فعال",
                                                    color = AppColors.infoBlue,
                                                    style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 9.5.sp, fontWeight = FontWeight.Bold)
                                                )
                                            }
                                        }
                                        // Every "@" is stripped before a single one is prepended,
                                        // so "@news" and "news" both show as "@news". A blank
                                        // username shows the chat id instead.
                                        Text(
                                            text = if (sourceConnector.username.isNotBlank()) "@${sourceConnector.username.replace("@", "")}" else "شناسه: ${sourceConnector.chatId}",
                                            color = AppColors.textSecondary,
                                            style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 10.5.sp)
                                        )
                                    }
                                }
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                                ) {
                                    // Uses the same onToggleSource callback as the select-source
                                    // chip on destinations, passing this connector's id; the
                                    // caller decides that a second toggle on the current source
                                    // removes its source role.
                                    Box(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(8.dp))
                                            .background(AppColors.chipSurfaceDark)
                                            .border(0.5.dp, AppColors.glassBorder, RoundedCornerShape(8.dp))
                                            .clickable { onToggleSource(sourceConnector.id) }
                                            .padding(horizontal = 8.dp, vertical = 5.dp)
                                    ) {
                                        Text(
                                            text = "لغو مرجع",
                                            color = AppColors.textSecondary,
                                            style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 10.5.sp)
                                        )
                                    }
                                    // Highlighted in blue when a signature is enabled on this
                                    // connector; tapping hands the whole connector to
                                    // onEditSignature rather than just its id.
                                    Box(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(8.dp))
                                            .background(if (sourceConnector.signatureEnabled) AppColors.infoBlue.copy(alpha = 0.2f) else AppColors.chipSurfaceDark)
                                            .border(0.5.dp, if (sourceConnector.signatureEnabled) AppColors.infoBlue else AppColors.glassBorder, RoundedCornerShape(8.dp))
                                            .clickable { onEditSignature(sourceConnector) }
                                            .padding(horizontal = 7.dp, vertical = 5.dp)
                                    ) {
                                        Text(text = "🖋\uFE0F", fontSize = 11.sp)
                                    }
                                    // The new checked value is ignored and only the id is
                                    // reported, so the switch flips visually only after the caller
                                    // updates isActive and the card recomposes.
                                    CYNeonSwitch(
                                        checked = sourceConnector.isActive,
                                        onCheckedChange = { onToggleConnector(sourceConnector.id) }
                                    )
                                    // Deletes this connector immediately by platform and id, with
                                    // no confirmation step.
                                    IconButton(
                                        onClick = { onDeleteConnector(sourceConnector.platform, sourceConnector.id) },
                                        modifier = Modifier.size(28.dp)
                                    ) {
                                        Icon(Icons.Default.Delete, contentDescription = null, tint = AppColors.errorRed, modifier = Modifier.size(14.dp))
                                    }
                                }
                            }
                            // Hint line under the source row explaining that messages posted here
                            // are forwarded to the destinations.
                            Text(
                                text = "💡 هر پیامی در این پیام\u200cرسان بگذارید، خودکار به پیام\u200cرسان\u200cهای مقصد پایین ارسال می\u200cشود.",
                                color = AppColors.infoBlue.copy(alpha = 0.85f),
                                style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 10.5.sp)
                            )
                        }
                    }
                } else {
                    // Fallback when no connector is flagged as source; the warning tells the user
                    // to choose one from the destination rows below.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(AppColors.surfaceDark.copy(alpha = 0.45f))
                            .border(1.dp, AppColors.glassBorder.copy(alpha = 0.4f), RoundedCornerShape(12.dp))
                            .padding(horizontal = AppSpacing.spacing12, vertical = 10.dp)
                    ) {
                        // Warning icon next to the guidance text.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Text(text = "⚠\uFE0F", fontSize = 16.sp)
                            Text(
                                text = "پیام\u200cرسان مرجع (مبدأ) مشخص نشده است. با زدن دکمه «🎯 انتخاب به عنوان مرجع» روی یکی از پیام\u200cرسان\u200cهای زیر، مبدأ را مشخص کنید.",
                                color = AppColors.textSecondary,
                                style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 11.sp, lineHeight = 17.sp)
                            )
                        }
                    }
                }
            }

            // Destinations Section
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Section heading for destinations; shown even when the list below is empty.
                Text(
                    text = "📤 پیام\u200cرسان\u200cهای مقصد (دریافت\u200cکننده پیام):",
                    color = AppColors.textSecondary,
                    style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 11.5.sp, fontWeight = FontWeight.Bold)
                )
                // Three outcomes: destination rows when any exist, a prompt to add destinations
                // when only a source exists, or a no-connectors message when the channel has
                // neither.
                if (destConnectors.isNotEmpty()) {
                    // A plain forEach rather than a lazy list, so every destination row of the
                    // channel is composed at once inside this card.
                    destConnectors.forEach { connector ->
                        val platformColor = when (connector.platform.lowercase()) {
                            "telegram" -> AppColors.telegramColor
                            "rubika" -> AppColors.rubikaColor
                            "bale" -> AppColors.baleColor
                            "eitaa" -> AppColors.eitaaColor
                            else -> AppColors.soroushColor
                        }
                        // Same case-insensitive mapping as the source icon, with the Soroush icon
                        // as default.
                        val platformIcon = when (connector.platform.lowercase()) {
                            "telegram" -> DrawableIds.ic_telegram
                            "rubika" -> DrawableIds.ic_rubika
                            "bale" -> DrawableIds.ic_bale
                            "eitaa" -> DrawableIds.ic_eitaa
                            else -> DrawableIds.ic_soroush
                        }
                        // Only these platforms can act as the forwarding source
                        val canBeSource = listOf("telegram", "bale", "rubika").contains(connector.platform.lowercase())
                        // The border turns faint blue for active connectors and stays the neutral
                        // glass border when paused.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(14.dp))
                                .background(AppColors.surfaceDark.copy(alpha = 0.6f))
                                .border(
                                    0.5.dp,
                                    if (connector.isActive) AppColors.infoBlue.copy(alpha = 0.25f) else AppColors.glassBorder,
                                    RoundedCornerShape(14.dp)
                                )
                                .padding(horizontal = AppSpacing.spacing12, vertical = 10.dp)
                        ) {
                            // Same layout as the source row: identity on a weighted start side,
                            // actions at the end.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                Row(
                                    modifier = Modifier.weight(1f),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .size(34.dp)
                                            .clip(CircleShape)
                                            .background(platformColor.copy(alpha = 0.2f))
                                            .border(1.dp, platformColor.copy(alpha = 0.5f), CircleShape),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The platform string serves as the icon's accessibility
                                        // description.
                                        Image(
                                            painter = painterResource(platformIcon),
                                            contentDescription = connector.platform,
                                            modifier = Modifier.size(18.dp)
                                        )
                                    }
                                    // Name line with the destination badge, then a status line
                                    // below it.
                                    Column(verticalArrangement = Arrangement.spacedBy(1.dp)) {
                                        Row(
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.spacedBy(6.dp)
                                        ) {
                                            // Blank names fall back to the platform with its first
                                            // letter capitalised, as in the source card.
                                            Text(
                                                text = connector.name.ifBlank { connector.platform.replaceFirstChar { it.uppercase() } },
                                                color = Color.White,
                                                style = AppTypography.defaultTypography.bodyMedium.copy(fontSize = 13.sp, fontWeight = FontWeight.Bold)
                                            )
                                            Box(
                                                modifier = Modifier
                                                    .clip(RoundedCornerShape(6.dp))
                                                    .background(AppColors.chipSurfaceDark)
                                                    .padding(horizontal = 5.dp, vertical = 2.dp)
                                            ) {
                                                Text(
                                                    text = "📤 مقصد",
                                                    color = AppColors.textSecondary,
                                                    style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 9.sp)
                                                )
                                            }
                                        }
                                        // The status dot and label both follow isActive: green for
                                        // active, secondary text colour for paused.
                                        Row(
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                                        ) {
                                            Box(
                                                modifier = Modifier
                                                    .size(6.dp)
                                                    .clip(CircleShape)
                                                    .background(if (connector.isActive) AppColors.successGreen else AppColors.textSecondary)
                                            )
                                            Text(
                                                text = if (connector.isActive) "فعال در دریافت پست" else "متوقف موقت",
                                                color = if (connector.isActive) AppColors.successGreen else AppColors.textSecondary,
                                                style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 10.sp)
                                            )
                                        }
                                    }
                                }
                                // Action group; its first slot depends on whether this platform
                                // may become the source.
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                                ) {
                                    // For example "Rubika" lowercases to "rubika" and gets the
                                    // select chip, while "eitaa" or "soroush+" only get the static
                                    // destination-only label.
                                    if (canBeSource) {
                                        // Asks the caller to make this connector the source via
                                        // its id; any change to the current source is left to the
                                        // caller.
                                        Box(
                                            modifier = Modifier
                                                .clip(RoundedCornerShape(8.dp))
                                                .background(AppColors.blueSky.copy(alpha = 0.2f))
                                                .border(0.5.dp, AppColors.infoBlue.copy(alpha = 0.5f), RoundedCornerShape(8.dp))
                                                .clickable { onToggleSource(connector.id) }
                                                .padding(horizontal = 8.dp, vertical = 5.dp)
                                        ) {
                                            Row(
                                                verticalAlignment = Alignment.CenterVertically,
                                                horizontalArrangement = Arrangement.spacedBy(3.dp)
                                            ) {
                                                Text(text = "🎯", fontSize = 10.sp)
                                                Text(
                                                    text = "انتخاب مرجع",
                                                    color = AppColors.infoBlue,
                                                    style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 10.sp, fontWeight = FontWeight.Bold)
                                                )
                                            }
                                        }
                                    } else {
                                        // Non-clickable label, so these platforms have no path to
                                        // the source role from this card.
                                        Text(
                                            text = "(فقط مقصد)",
                                            modifier = Modifier.padding(horizontal = 2.dp),
                                            color = AppColors.textSecondary.copy(alpha = 0.6f),
                                            style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 9.5.sp)
                                        )
                                    }
                                    // Same signature chip as on the source row, highlighted when a
                                    // signature is enabled on this connector.
                                    Box(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(8.dp))
                                            .background(if (connector.signatureEnabled) AppColors.infoBlue.copy(alpha = 0.2f) else AppColors.chipSurfaceDark)
                                            .border(0.5.dp, if (connector.signatureEnabled) AppColors.infoBlue else AppColors.glassBorder, RoundedCornerShape(8.dp))
                                            .clickable { onEditSignature(connector) }
                                            .padding(horizontal = 7.dp, vertical = 5.dp)
                                    ) {
                                        Text(text = "🖋\uFE0F", fontSize = 11.sp)
                                    }
                                    // Reports only the id and ignores the new checked value; the
                                    // displayed state follows isActive from the caller's data.
                                    CYNeonSwitch(
                                        checked = connector.isActive,
                                        onCheckedChange = { onToggleConnector(connector.id) }
                                    )
                                    // Immediate delete of this destination by platform and id,
                                    // without the confirmation used for whole channels.
                                    IconButton(
                                        onClick = { onDeleteConnector(connector.platform, connector.id) },
                                        modifier = Modifier.size(28.dp)
                                    ) {
                                        Icon(Icons.Default.Delete, contentDescription = null, tint = AppColors.errorRed, modifier = Modifier.size(14.dp))
                                    }
                                }
                            }
                        }
                    }
                } else if (sourceConnector != null) {
                    // Reached when there are no destinations but a source exists, prompting the
                    // user to add destination platforms.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(AppColors.surfaceDark.copy(alpha = 0.4f))
                            .padding(AppSpacing.spacing12),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "هنوز پیام\u200cرسان مقصدی برای این کانال متصل نشده است. از دکمه زیر پیام\u200cرسان مقصد (ایتا، روبیکا...) را اضافه کنید.",
                            color = AppColors.textSecondary,
                            style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 11.sp)
                        )
                    }
                } else {
                    // Reached only when the channel has no connectors at all, neither source nor
                    // destination.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(AppColors.surfaceDark.copy(alpha = 0.4f))
                            .padding(AppSpacing.spacing12),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "هنوز هیچ پیام\u200cرسانی (تلگرام، ایتا، بله و...) به این کانال متصل نشده است.",
                            color = AppColors.textSecondary,
                            style = AppTypography.defaultTypography.bodySmall
                        )
                    }
                }
            }

            // Add destination trigger
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(AppColors.blueSky.copy(alpha = 0.12f))
                    .border(1.dp, AppColors.infoBlue.copy(alpha = 0.4f), RoundedCornerShape(14.dp))
                    .clickable { onAddConnector() }
                    .padding(vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                // The whole rounded box above is clickable and calls onAddConnector with no
                // arguments, so choosing the platform and role is left to the caller; this row is
                // just the plus icon and label.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Icon(Icons.Default.Add, contentDescription = null, modifier = Modifier.size(18.dp), tint = AppColors.infoBlue)
                    Text(
                        text = "اتصال پیام\u200cرسان جدید (تلگرام، ایتا، روبیکا، بله و...)",
                        color = AppColors.infoBlue,
                        style = AppTypography.defaultTypography.labelMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
    }
}
