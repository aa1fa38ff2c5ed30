/*
 * Each invocation appends the same fixed tag through appendTag.
 */
package ir.melrivia.app.ui.screens.channels

class SelectTagAction(private val viewModel: ChannelsViewModel, private val tag: String) : () -> Unit {
    override fun invoke() {
        viewModel.appendTag(tag)
    }
}
