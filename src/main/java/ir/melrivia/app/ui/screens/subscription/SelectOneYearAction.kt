/*
 * Callable click action that sets the view model's subscription duration to "1y".
 */
package ir.melrivia.app.ui.screens.subscription

internal class SelectOneYearAction(
    val viewModel: SubscriptionViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.setDuration("1y")
    }
}
