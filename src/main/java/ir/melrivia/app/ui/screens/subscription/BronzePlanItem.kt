/*
 * Renders config.bronze as a lazy-list item through PlanCardView with the given duration and
 * discount; tapping the card passes that same plan to viewModel.selectPlan.
 */
package ir.melrivia.app.ui.screens.subscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ir.melrivia.app.domain.model.SubscriptionConfig

internal class BronzePlanItem(
    private val config: SubscriptionConfig,
    private val duration: String,
    private val durationDiscount: Int,
    private val viewModel: SubscriptionViewModel,
) {
    @Composable
    fun LazyItemScope.render() {
        PlanCardView(config.bronze, duration, durationDiscount) {
            viewModel.selectPlan(config.bronze)
        }
    }
}
