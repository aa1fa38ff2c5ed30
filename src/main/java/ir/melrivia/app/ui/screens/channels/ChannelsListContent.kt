/*
 * Fills a lazy list for the channels screen: a top spacer, filter row, search bar and guide card,
 * then the channel content, an add-channel button and a bottom spacer. The class is itself a
 * function that takes a LazyListScope. It reads uiState, selectedFilter and searchQuery each time
 * invoke runs, so the filtered list matches those states at that moment. The channel content is
 * one of three things: an empty-state item when there are no reference channels, a no-match item
 * when filtering removes them all, or one ReferenceChannelCard per matching channel. Card
 * callbacks are small objects that wrap viewModel, onNavigate or editingSignatureConnector
 * together with the channel they act on.
 */
package ir.melrivia.app.ui.screens.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ir.melrivia.app.domain.model.PlatformConnector
import ir.melrivia.app.domain.model.ReferenceChannel
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography
import ir.melrivia.app.ui.theme.glassSurfaceLight
import ir.melrivia.app.ui.theme.infoBlue
import ir.melrivia.app.ui.theme.overlayDim

internal class ChannelsListContent(
    private val filters: List<String>,
    private val selectedFilter: MutableState<String>,
    private val searchQuery: MutableState<String>,
    private val showGuideSheet: MutableState<Boolean>,
    private val uiState: State<ChannelsUiState>,
    private val viewModel: ChannelsViewModel,
    private val editingSignatureConnector: MutableState<PlatformConnector?>,
    private val onNavigate: (String) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            Spacer(modifier = Modifier.fillMaxWidth().height(8.dp))
        }
        lazyColumn.item {
            FilterRowItem(filters, selectedFilter)
        }
        // Unlike the neighbouring items, the ChannelSearchBarItem instance itself is passed as the
        // item content rather than being wrapped in a lambda.
        lazyColumn.item(content = ChannelSearchBarItem(searchQuery))
        lazyColumn.item {
            GuideCardItem(showGuideSheet).renderItem(this)
        }
        // An empty source list shows EmptyChannelsItem, which receives onNavigate. This is checked
        // before filtering, so it stays separate from the no-match case below.
        if (uiState.value.referenceChannels.isEmpty()) {
            lazyColumn.item {
                EmptyChannelsItem(onNavigate)(this)
            }
        } else {
            val unfilteredRefChannels = uiState.value.referenceChannels
            val refChannels = ArrayList<ReferenceChannel>()
            // Keep channels that match the selected platform filter and the search query
            for (element in unfilteredRefChannels) {
                // The platform test passes when the filter equals the fixed bypass value, when the
                // name contains the filter, or when any connector platform equals it, all ignoring
                // case. The search test passes when the query is blank, or when the name or any
                // connector name contains it. Example: filter "tg" with query "news" keeps a
                // channel named "TG News", but drops one named "Sports" whose connectors have
                // platform "TG" and names without "news".
                if ((selectedFilter.value == "همه" ||
                            element.name.contains(selectedFilter.value, true) ||
                            element.connectors.any { connector -> connector.platform.equals(selectedFilter.value, true) }) &&
                    (searchQuery.value.isBlank() ||
                            element.name.contains(searchQuery.value, true) ||
                            element.connectors.any { connector -> connector.name.contains(searchQuery.value, true) })
                ) {
                    refChannels.add(element)
                }
            }
            // Reached only when channels exist but none pass both tests, so the shown message is
            // built from the selected filter.
            if (refChannels.isEmpty()) {
                lazyColumn.item {
                    EmptyFilterResultItem(selectedFilter)(this)
                }
            } else {
                lazyColumn.items(refChannels) { channel ->
                    ReferenceChannelCard(
                        channel,
                        ToggleConnectorActiveHandler(viewModel),
                        SetSourceConnectorHandler(viewModel, channel),
                        remember { SignatureConnectorSelector(editingSignatureConnector) },
                        UnlinkConnectorHandler(viewModel, channel),
                        NavigateToChannelAction(onNavigate, channel),
                        DeleteChannelAction(viewModel, channel)
                    )
                }
            }
        }
        lazyColumn.item {
            val shape = RoundedCornerShape(20.dp)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppSpacing.spacing8)
                    .clip(shape)
                    .background(glassSurfaceLight)
                    .border(1.dp, overlayDim, shape)
                    .clickable(onClick = remember(onNavigate) { { onNavigate(Route.AddRefChannelRoute.route) } })
                    .padding(vertical = AppSpacing.spacing12),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "＋ ایجاد کانال جدید",
                        color = infoBlue,
                        style = AppTypography.titleMedium.copy(fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
        lazyColumn.item {
            Spacer(modifier = Modifier.fillMaxWidth().height(82.dp))
        }
    }
}
