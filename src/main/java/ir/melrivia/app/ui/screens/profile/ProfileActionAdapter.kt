package ir.melrivia.app.ui.screens.profile

/**
 * Wraps openRateModal so it can be passed as a () -> Unit callback.
 */
internal class ProfileActionAdapter(
    private val viewModel: ProfileViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.openRateModal()
    }
}
