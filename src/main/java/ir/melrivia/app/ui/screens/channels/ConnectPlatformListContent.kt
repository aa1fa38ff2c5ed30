/*
 * Builds the connect-platform screen as a lazy list of four items in fixed order: a header, the
 * platform guide, a glass card holding the connection form, and an empty last item. It only hands
 * down the shared state holders, sheet flags and back callback, so sheet visibility and navigation
 * are decided by the composables it calls.
 */
package ir.melrivia.app.ui.screens.channels

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import ir.melrivia.app.ui.components.CYGlassCard

class ConnectPlatformListContent(
    private val uiState: State<ChannelsUiState>,
    private val viewModel: ChannelsViewModel,
    private val guide: PlatformGuideConfig,
    private val context: Context,
    private val showFullGuideSheet: MutableState<Boolean>,
    private val showSupportSheet: MutableState<Boolean>,
    private val parentId: Int,
    private val onBack: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item { ConnectPlatformHeaderContent(uiState, viewModel) }
        // Unlike the header, the guide receives the current state value, not the State holder.
        lazyColumn.item { GuideItemContent(guide, uiState.value, context, showFullGuideSheet) }
        lazyColumn.item {
            CYGlassCard(
                modifier = Modifier.fillMaxWidth(),
                content = {
                    ConnectPlatformContent(viewModel, guide, uiState, showSupportSheet, context, parentId, onBack)
                },
            )
        }
        // This item shows nothing but still counts as a list entry.
        lazyColumn.item { }
    }
}
