package ir.melrivia.app.ui.screens.stats

/**
 * Invoking clears the view model's messages and does not call loadStats itself.
 */
class SuccessBannerDismissAction(
    private val viewModel: StatsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clearMessages()
    }
}
