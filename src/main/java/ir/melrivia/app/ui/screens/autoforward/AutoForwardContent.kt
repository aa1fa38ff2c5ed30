/*
 * Builds the auto-forward screen as one scrolling column from the current UI state. It shows a
 * leading spacer and a fixed card, then a channel picker row only when there is more than one
 * reference channel. Next it shows either an empty-channels hint or the selected channel's item,
 * source card and switch card, and it ends with a bottom spacer.
 */
package ir.melrivia.app.ui.screens.autoforward

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.theme.AppSpacing

@Composable
internal fun AutoForwardContent(
    uiState: State<AutoForwardUiState>,
    viewModel: AutoForwardViewModel,
    onNavigate: (String) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = AppSpacing.spacing16),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing16)
    ) {
        item(content = AutoForwardComposables.spacerItemLambda)

        item(content = AutoForwardComposables.cardContentLambda)

        // With a single channel there is nothing to pick, since selection falls back to that
        // channel anyway.
        if (uiState.value.referenceChannels.size > 1) {
            item { ChannelRowSection(uiState, viewModel) }
        }

        // This is null only when the channel list is empty, because getSelectedChannel falls back
        // to the first channel.
        val selectedChannel = uiState.value.getSelectedChannel()

        if (selectedChannel == null) {
            item { EmptyChannelsHint(onNavigate) }
        } else {
            item { ChannelItem(selectedChannel, onNavigate) }

            item {
                CYGlassCard(modifier = Modifier.fillMaxWidth()) {
                    with(AutoForwardSourceContent(selectedChannel, onNavigate, viewModel)) { renderSourceContent() }
                }
            }

            item {
                CYGlassCard(modifier = Modifier.fillMaxWidth()) {
                    // The constructed content object is invoked with the card's content scope
                    // passed as its argument.
                    ChannelSwitchContent(selectedChannel, viewModel)(this)
                }
            }
        }

        item(content = AutoForwardComposables.bottomSpacerLambda)
    }
}
