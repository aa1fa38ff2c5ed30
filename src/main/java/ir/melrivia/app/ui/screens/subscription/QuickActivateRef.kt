package ir.melrivia.app.ui.screens.subscription

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to quickActivate that takes no arguments. invoke runs it on the view model
 * passed in here.
 */
internal class QuickActivateRef(instance: SubscriptionViewModel) :
    FunctionReferenceImpl(
        0,
        instance,
        SubscriptionViewModel::class.java,
        "quickActivate",
        "quickActivate()V",
        0
    ),
    Function0<Unit> {
    override fun invoke() {
        (this.receiver as SubscriptionViewModel).quickActivate()
    }
}
