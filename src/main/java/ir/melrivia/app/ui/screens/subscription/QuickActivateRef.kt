package ir.melrivia.app.ui.screens.subscription

/**
 * Bound reference to activateSubscription that takes no arguments. invoke runs it on the view model
 * passed in here.
 */
internal class QuickActivateRef(private val instance: SubscriptionViewModel) : () -> Unit {
    override fun invoke() {
        instance.activateSubscription()
    }
}
