package ir.melrivia.app.ui.screens.stats

/**
 * Same effect as SuccessBannerDismissAction: invoking only calls clearMessages on the view model.
 */
class ErrorBannerDismissAction(
    private val viewModel: StatsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clearMessages()
    }
}
