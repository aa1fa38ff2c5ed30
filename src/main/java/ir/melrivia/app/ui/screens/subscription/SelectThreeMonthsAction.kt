/*
 * Callable click action that sets the view model's subscription duration to "3m".
 */
package ir.melrivia.app.ui.screens.subscription

internal class SelectThreeMonthsAction(
    val viewModel: SubscriptionViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.setDuration("3m")
    }
}
