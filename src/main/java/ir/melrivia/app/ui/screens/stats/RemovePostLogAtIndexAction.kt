package ir.melrivia.app.ui.screens.stats

/**
 * Passes the received index straight to viewModel.retryPost.
 */
internal class RemovePostLogAtIndexAction(private val viewModel: StatsViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.retryPost(index)
    }
}
