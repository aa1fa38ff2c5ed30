package ir.melrivia.app.ui.screens.composer

import ir.melrivia.app.domain.model.ReferenceChannel

/**
 * Passes the clicked reference channel to the view model.
 */
internal class ReferenceChannelClick(
    private val viewModel: ComposerViewModel,
    private val refChannel: ReferenceChannel
) : Function0<Unit> {
    override fun invoke() {
        // The channel is bound at construction, so each row needs its own instance.
        viewModel.selectReferenceChannel(refChannel)
    }
}
