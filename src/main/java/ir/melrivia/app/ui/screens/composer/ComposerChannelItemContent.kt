/*
 * Renders the composer's block for choosing target channels. It shows a header with a selection
 * summary and a select-all toggle, then either an empty-state prompt that navigates to channel
 * management or one card per reference channel with per-connector checkboxes. All selection state
 * is read from the shared `ComposerUiState` and all changes go to `ComposerViewModel`. Because
 * this code only reads `uiState.value` during composition, a change made by the view model's
 * selection methods appears here on the next recomposition.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Circle
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.domain.model.ReferenceChannel
import ir.melrivia.app.ui.components.PlatformIcon
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Holds the screen's state, view model and navigation callback so that `renderItem` can be called
 * from a lazy list. The `uiState` is read inside composable code, so each `.value` read subscribes
 * this content to recomposition whenever the state object changes.
 */
internal class ComposerChannelItemContent(
    private val uiState: State<ComposerUiState>,
    private val viewModel: ComposerViewModel,
    private val onNavigate: (String) -> Unit
) {
    /**
     * Builds the whole block from the current state on every recomposition. The `item` scope
     * parameter is not used by the body.
     */
    @Composable
    fun renderItem(item: LazyItemScope) {
        // Header, then the list or the empty state, stacked with the theme's 8-step spacing.
        Column(
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
            horizontalAlignment = Alignment.Start
        ) {
            // ──────────────────────────────────────────────
            // 📡 هدر و خلاصه مقصد انتشار
            // ──────────────────────────────────────────────
            val totalCount = uiState.value.referenceChannels.flatMap { it.connectors }.map { it.id }.distinct().size
            // Only counts are compared, not ids. totalCount counts each connector id once, however
            // many channels list it, and the `totalCount > 0` guard keeps an empty connector list from
            // reading as all selected.
            val allSelected = totalCount > 0 && uiState.value.selectedConnectorIds.size == totalCount

            // The title and summary sit on the left and the select-all toggle on the right, pushed
            // apart by `SpaceBetween`.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title sits above the summary with a 2.dp gap.
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        text = "کانال‌های مقصد انتشار 🌐",
                        style = AppTypography.defaultTypography.titleSmall.copy(fontWeight = FontWeight.Bold),
                        color = Color.White
                    )

                    // خلاصه مقصدهای انتخاب‌شده
                    val summary = viewModel.buildTargetSummary()
                    // Shows the text returned by `viewModel.buildTargetSummary()`, which is called
                    // again on each recomposition rather than cached here.
                    Text(
                        text = summary,
                        style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 11.sp),
                        color = AppColors.infoBlue
                    )
                }

                // دکمه تغییر وضعیت انتخاب همه
                if (totalCount > 0) {
                    // Shown only when at least one connector exists. The click uses `allSelected`
                    // as captured at composition. For example, if channel A has connectors {1,2}
                    // and B has {2,3}, then totalCount is 3, so a selection of {1,2,3} calls
                    // `clearSelectedConnectors`, while {1,3} calls `selectAllConnectors`.
                    TextButton(
                        onClick = {
                            if (allSelected) viewModel.clearSelectedConnectors()
                            else viewModel.selectAllConnectors()
                        },
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 2.dp)
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // The icon is decorative (`contentDescription = null`) because the
                            // label next to it already states the action. It switches between a
                            // filled check and an empty circle with the same `allSelected` flag as
                            // the label.
                            Icon(
                                imageVector = if (allSelected) Icons.Rounded.CheckCircle else Icons.Rounded.Circle,
                                contentDescription = null,
                                modifier = Modifier.size(14.dp),
                                tint = if (allSelected) AppColors.successGreen else AppColors.textMuted
                            )
                            // The label names the action the tap will take, "cancel all" when
                            // everything is selected and "select all" otherwise, and it uses the
                            // same colour as the icon.
                            Text(
                                text = if (allSelected) "لغو همه" else "انتخاب همه",
                                style = AppTypography.defaultTypography.labelSmall,
                                color = if (allSelected) AppColors.successGreen else AppColors.textMuted
                            )
                        }
                    }
                }
            }

            // ──────────────────────────────────────────────
            // 📋 نمایش لیست کانال‌ها یا پیام "هیچ کانال مرجعی"
            // ──────────────────────────────────────────────
            if (uiState.value.referenceChannels.isEmpty()) {
                // حالت خالی با کادر گرد
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(18.dp))
                        .background(AppColors.accentTeal)
                        .border(1.dp, AppColors.glassBorder, RoundedCornerShape(18.dp))
                        .padding(20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The empty state is shown when there are no reference channels. Its gradient
                    // button calls `onNavigate` with `Route.ChannelsRoute.route`, so leaving this
                    // screen is up to the caller's callback.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Bold white heading saying that no reference channel exists yet.
                        Text(
                            text = "هنوز هیچ کانال مرجعی ایجاد نشده است!",
                            style = AppTypography.defaultTypography.titleSmall.copy(fontWeight = FontWeight.Bold),
                            color = Color.White
                        )
                        // A centred hint to connect channels first, so that content can be sent to
                        // them at the same time.
                        Text(
                            text = "برای ارسال همزمان محتوا، ابتدا کانال‌های خود را متصل نمایید.",
                            style = AppTypography.defaultTypography.bodySmall,
                            color = AppColors.textSecondary,
                            textAlign = TextAlign.Center
                        )

                        // دکمه رفتن به مدیریت کانال‌ها
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .background(
                                    Brush.horizontalGradient(
                                        colors = listOf(AppColors.infoBlue, AppColors.infoBlueDeep)
                                    )
                                )
                                .clickable { onNavigate(Route.ChannelsRoute.route) }
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The dark text colour keeps the label readable on the blue gradient
                            // behind it.
                            Text(
                                text = "➕ اتصال کانال‌ها در مدیریت کانال",
                                style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Bold),
                                color = AppColors.backgroundBaseDark
                            )
                        }
                    }
                }
            } else {
                // کارت‌های گروهی کانال
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Each channel gets its own section. A connector listed under two channels
                    // appears in both sections, and since both read the same
                    // `selectedConnectorIds` set, toggling it in one section updates both. A
                    // header tap calls `selectReferenceChannel` with the whole channel, and the id
                    // list passed to the lambda goes unused.
                    uiState.value.referenceChannels.forEach { channel ->
                        ChannelReferenceSection(
                            channel = channel,
                            selectedConnectorIds = uiState.value.selectedConnectorIds,
                            onChannelClick = { linkedConnectorIds ->
                                viewModel.selectReferenceChannel(channel)
                            },
                            onItemSelect = { connId ->
                                viewModel.toggleConnector(connId)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * One reference channel: a header row with a three-state check (none, some or all of its
 * connectors selected), then one checkable row per connector. A header tap passes back the
 * channel's connector ids; a row tap passes back that connector's id.
 */
@Composable
private fun ChannelReferenceSection(
    channel: ReferenceChannel,
    selectedConnectorIds: Set<Int>,
    onChannelClick: (List<Int>) -> Unit,
    onItemSelect: (Int) -> Unit
) {
    // The ids are taken in list order. They are used both to count selections and as the argument
    // of the header callback.
    val connectorIds = channel.connectors.map { it.id }
    // Counts this channel's connectors that are in the shared selection set. A duplicate id in the
    // channel's list is counted once per occurrence.
    val selectedCount = connectorIds.count { it in selectedConnectorIds }
    // The three-state header value is derived from the count.
    val headerState = when {
        // All connectors selected gives On. With connectors [4,5,6] and selection {4,5,6}, the
        // count is 3, which equals the size, so the state is On. The `isNotEmpty` check keeps a
        // channel with no connectors, where 0 equals 0, from showing On.
        connectorIds.isNotEmpty() && selectedCount == connectorIds.size -> ToggleableState.On
        // Some selected gives Indeterminate: with selection {5}, the count is 1, so the partial
        // mark is shown. With no match the state falls through to Off.
        selectedCount > 0 -> ToggleableState.Indeterminate
        else -> ToggleableState.Off
    }
    // Card frame for the section, with rounded corners, a border and inner padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.accentTeal)
            .border(1.dp, AppColors.glassBorder, RoundedCornerShape(16.dp))
            .padding(horizontal = 8.dp, vertical = 6.dp)
    ) {
        // The whole header row is clickable, as well as the checkbox inside it, so a tap anywhere
        // on the row has the same effect as tapping the box.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onChannelClick(connectorIds) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox's own click goes to the same callback as the row instead of changing
            // `headerState`, which only changes when the selection set changes.
            TriStateCheckbox(state = headerState, onClick = { onChannelClick(connectorIds) })
            // Bold white channel name beside the header checkbox.
            Text(
                text = channel.name,
                style = AppTypography.defaultTypography.titleSmall.copy(fontWeight = FontWeight.Bold),
                color = Color.White
            )
        }
        // One row per connector, indented 24.dp under the header. A tap on the row or on its
        // checkbox calls `onItemSelect` with that connector's id.
        channel.connectors.forEach { conn ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemSelect(conn.id) }
                    .padding(start = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // `checked` is recomputed from the shared set. The new boolean is ignored, so
                // every change goes through `onItemSelect` as a toggle.
                Checkbox(
                    checked = conn.id in selectedConnectorIds,
                    onCheckedChange = { onItemSelect(conn.id) }
                )
                // Passes the connector's platform and `isActive` flag to `PlatformIcon` at a fixed
                // 24.dp size.
                PlatformIcon(platform = conn.platform, size = 24.dp, isActive = conn.isActive)
                // Falls back to `chatId` when the name is empty or only whitespace, so a row is
                // never left without a label.
                Text(
                    text = conn.name.ifBlank { conn.chatId },
                    style = AppTypography.defaultTypography.bodySmall,
                    color = AppColors.textSecondary,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }
    }
}
