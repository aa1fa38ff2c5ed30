/*
 * Fills the stats LazyColumn from the StatsUiState read through uiState.value. Rows run: top
 * spacer, optional success and error messages, two summary blocks, tabs, then history logs or
 * scheduled posts, and a bottom spacer last.
 */
package ir.melrivia.app.ui.screens.stats

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Builds the stats list: messages, stats, tabs, then either the post history or the scheduled posts.
internal class StatsLazyColumnContent(
    private val uiState: State<StatsUiState>,
    private val viewModel: StatsViewModel
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            Spacer(modifier = Modifier.height(8.dp))
        }

        // The success row comes before the error row, and both show if both messages are set.
        if (uiState.value.actionMessage != null) {
            lazyListScope.item {
                SuccessItemContent(viewModel, uiState).renderSuccessItem(this)
            }
        }
        if (uiState.value.errorMessage != null) {
            lazyListScope.item {
                ErrorItemContent(viewModel, uiState).renderErrorItem(this)
            }
        }

        // Stats boxes
        lazyListScope.item {
            SentStatsSummaryBlock(uiState)
        }
        lazyListScope.item {
            DeliveryStatsSummaryBlock(uiState)
        }

        // Tabs
        lazyListScope.item {
            StatsTabsItemContent(uiState, viewModel)(this)
        }

        // Only the exact string "history" picks the log view; any other value shows scheduled
        // posts.
        if (uiState.value.selectedSubTab == "history") {
            lazyListScope.item {
                SearchAndFilterItem(uiState, viewModel)
            }

            val filteredLogs = uiState.value.filteredLogs
            if (!filteredLogs.isEmpty()) {
                // The count is filteredLogs.size, so every index given to the key, type and
                // content lambdas is in range; keys must be unique, as Compose requires.
                lazyListScope.items(
                    filteredLogs.size,
                    IndexedKeyMapper(PostLogIdSelector, filteredLogs),
                    IndexedContentTypeMapper(NullContentTypeSelector, filteredLogs)
                ) { index ->
                    PostLogItemsContent(filteredLogs, viewModel)(this, index)
                }
            } else {
                // When no logs are left after filtering, the empty-state title row shows.
                lazyListScope.item(content = StatsScreenLambdas.emptyStateTitleLambda)
            }

        } else if (!uiState.value.scheduledPosts.isEmpty()) {
            val scheduledPosts = uiState.value.scheduledPosts
            // Cards are keyed by ScheduledPostIdSelector and all share the null content type.
            lazyListScope.items(
                scheduledPosts.size,
                IndexedKeyLambda(ScheduledPostIdSelector, scheduledPosts),
                IndexedContentTypeLambda(NullItemContentTypeLambda, scheduledPosts)
            ) { index ->
                ScheduledPostCard(
                    scheduledPosts.get(index),
                    DeleteScheduledPostAction(viewModel, scheduledPosts.get(index))
                )
            }
        } else {
            // On the scheduled tab with no posts, the empty-state icon row shows.
            lazyListScope.item(content = StatsScreenLambdas.emptyStateIconLambda)
        }

        // This row is added in every branch, after all other rows.
        lazyListScope.item(content = StatsScreenLambdas.bottomSpacerLambda)
    }
}
