/*
 * Acts as a () -> Unit click handler, and each invocation passes config.gold to
 * viewModel.selectPlan.
 */
package ir.melrivia.app.ui.screens.subscription

import ir.melrivia.app.domain.model.SubscriptionConfig

internal class SelectGoldPlanAction(
    private val viewModel: SubscriptionViewModel,
    private val config: SubscriptionConfig,
) : () -> Unit {
    override fun invoke() {
        viewModel.selectPlan(config.gold)
    }
}
