/*
 * A callable bound to one ScheduledPost. Invoking it passes that post's id to deletePost.
 */
package ir.melrivia.app.ui.screens.schedule

import ir.melrivia.app.domain.model.ScheduledPost

class ScheduledPostDeleteAction(
    private val viewModel: ScheduleViewModel,
    private val post: ScheduledPost,
) : () -> Unit {
    override fun invoke() = viewModel.deletePost(post.id)
}
