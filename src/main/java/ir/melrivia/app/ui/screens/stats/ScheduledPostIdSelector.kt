/*
 * Selects a scheduled post's id, typed as Any to fit key-function parameters.
 */
package ir.melrivia.app.ui.screens.stats

import ir.melrivia.app.domain.model.ScheduledPost

internal object ScheduledPostIdSelector : (ScheduledPost) -> Any {
    override fun invoke(post: ScheduledPost): Any = post.id
}
