package ir.melrivia.app.ui.screens.stats

/**
 * Same effect as ReloadFromItemAction: invoking only calls clearMessages on the view model.
 */
class ReloadFromErrorAction(
    private val viewModel: StatsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clearMessages()
    }
}
