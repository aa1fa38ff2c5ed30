/*
 * A callable that calls ScheduleViewModel.loadPosts each time it is invoked.
 */
package ir.melrivia.app.ui.screens.schedule

class ScheduleRefreshAction(
    private val viewModel: ScheduleViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.loadPosts()
}
