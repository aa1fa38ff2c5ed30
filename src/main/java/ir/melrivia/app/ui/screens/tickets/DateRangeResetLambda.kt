package ir.melrivia.app.ui.screens.tickets

internal class DateRangeResetLambda(
    private val viewModel: TicketsViewModel
) : () -> Unit {
    override fun invoke() {
        // Both bounds are passed as null to reset the range.
        viewModel.setDateRange(null, null)
    }
}
