package ir.melrivia.app.ui.screens.stats

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ir.melrivia.app.domain.model.PostLog

class PostLogItemsContent(
    private val items: List<PostLog>,
    private val viewModel: StatsViewModel
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be valid for items. The action passes a result's log id to retryPost.
        val item = items[index]
        PostLogDetailCard(item, RetryPostAction(viewModel))
    }
}
