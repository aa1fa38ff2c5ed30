/*
 * Starts the view model's platform connection test each time it is invoked.
 */
package ir.melrivia.app.ui.screens.channels

class TestPlatformConnectionRef(private val viewModel: ChannelsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.testPlatformConnection()
    }
}
