/*
 * Selects a post log's id, typed as Any to fit key-function parameters.
 */
package ir.melrivia.app.ui.screens.stats

import ir.melrivia.app.domain.model.PostLog

internal object PostLogIdSelector : (PostLog) -> Any {
    override fun invoke(log: PostLog): Any {
        return log.id
    }
}
