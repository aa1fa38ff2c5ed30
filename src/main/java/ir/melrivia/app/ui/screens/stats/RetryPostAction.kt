package ir.melrivia.app.ui.screens.stats

/**
 * Passes the received log id straight to viewModel.retryPost.
 */
internal class RetryPostAction(private val viewModel: StatsViewModel) : (Int) -> Unit {
    override fun invoke(logId: Int) {
        viewModel.retryPost(logId)
    }
}
