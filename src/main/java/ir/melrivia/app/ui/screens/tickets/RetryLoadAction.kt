package ir.melrivia.app.ui.screens.tickets

internal class RetryLoadAction(private val viewModel: TicketsViewModel) : Function0<Unit> {
    override fun invoke() {
        // Retrying passes null for both date bounds, clearing any date filter.
        viewModel.setDateFilter(null, null)
    }
}
