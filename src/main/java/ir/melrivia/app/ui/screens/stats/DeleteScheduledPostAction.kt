/*
 * Wraps deleting one scheduled post as a no-argument callback that passes only its id to the view
 * model.
 */
package ir.melrivia.app.ui.screens.stats

import ir.melrivia.app.domain.model.ScheduledPost

class DeleteScheduledPostAction(
    private val viewModel: StatsViewModel,
    private val scheduledPost: ScheduledPost
) : () -> Unit {
    override fun invoke() {
        viewModel.deleteScheduledPost(scheduledPost.id)
    }
}
