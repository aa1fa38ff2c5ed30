/*
 * Callback passing each custom-name string to the view model's setCustomName.
 */
package ir.melrivia.app.ui.screens.channels

internal class ChannelCustomNameHandler(private val viewModel: ChannelsViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setCustomName(value)
    }
}
