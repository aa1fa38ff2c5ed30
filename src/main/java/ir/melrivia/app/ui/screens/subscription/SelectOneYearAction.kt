package ir.melrivia.app.ui.screens.subscription

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Click handler. Every call passes the same fixed key "1y" to setDuration.
 */
internal class SelectOneYearAction(
    val viewModel: SubscriptionViewModel,
) : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        viewModel.setDuration("1y")
    }
}
