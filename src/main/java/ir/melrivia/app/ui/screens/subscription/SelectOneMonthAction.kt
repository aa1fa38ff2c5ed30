/*
 * Callable click action that sets the view model's subscription duration to "1m".
 */
package ir.melrivia.app.ui.screens.subscription

internal class SelectOneMonthAction(
    val viewModel: SubscriptionViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.setDuration("1m")
    }
}
