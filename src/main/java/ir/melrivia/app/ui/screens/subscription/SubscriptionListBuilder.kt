/*
 * Builds the subscription screen's lazy list. Spacers frame a status item, an optional
 * reserved-plan card and a tab row. Below the tabs come either plan choices or past purchases,
 * depending on selectedTab. The plans branch chooses between a loading item, an error item or the
 * three plan cards. It reads uiState.value.config and selectedDuration to work out one duration
 * discount, which it passes unchanged to the bronze, silver and gold cards.
 */
package ir.melrivia.app.ui.screens.subscription

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.components.CYGlassCard

internal fun LazyListScope.invoke(
    uiState: State<SubscriptionUiState>,
    viewModel: SubscriptionViewModel,
    selectedTab: MutableIntState) {
    item {
        Spacer(modifier = Modifier.height(16.dp))
    }
    
    item {
        SubscriptionStatusItem(
            uiState = uiState
        ).Content(this)
    }
    
    // Reserved plan
    if (uiState.value.user?.reservedPlanName != null) {
        // Shown only when the user exists and has a reserved plan name.
        item {
            PlanCardItem(
                viewModel = viewModel,
                uiState = uiState
            ).run { RenderItem() }
        }
    }
    
    // Tabs (plans vs past purchases)
    item {
        SubscriptionTabsItem(
            selectedTab = selectedTab,
            viewModel = viewModel
        ).renderTabs(this)
    }
    
    // Index 0 shows the duration picker and plans; any other index shows past purchases.
    if (selectedTab.intValue == 0) {
        item {
            DurationOptionsItem(
                uiState = uiState,
                viewModel = viewModel
            ).run { render() }
        }
        
        // Plans from the loaded config
        if (uiState.value.isLoading && uiState.value.config == null) {
            // The loader appears only while no config is held, so a reload with a config already
            // present keeps the plan cards on screen.
            item {
                SubscriptionComposables.loadingItemLambda(this)
            }
        } else if (uiState.value.errorMessage != null && uiState.value.config == null) {
            // An error replaces the plans only when there is no config; with a config present the
            // error is not shown here.
            item {
                ErrorMessageItem(
                    viewModel = viewModel,
                    uiState = uiState
                ).run { render() }
            }
        } else {
            // When nothing is loading, no error is set and config is still null, no plan items are
            // added.
            val config = uiState.value.config
            if (config != null) {
                val duration = uiState.value.selectedDuration
                // For example, "3m" uses threeMonthDiscountPercent and "1y" uses
                // yearlyDiscountPercent; the default "1m" or any other value gets 0.
                val discount = when (duration) {
                    "3m" -> config.threeMonthDiscountPercent
                    "1y" -> config.yearlyDiscountPercent
                    else -> 0
                }

                item {
                    BronzePlanItem(
                        config = config,
                        duration = duration,
                        durationDiscount = discount,
                        viewModel = viewModel
                    ).run { render() }
                }
                item {
                    SilverPlanItem(
                        config = config,
                        duration = duration,
                        durationDiscount = discount,
                        viewModel = viewModel
                    ).run { render() }
                }
                item {
                    // The gold card takes config.gold directly, with the same duration and
                    // discount as the other two cards.
                    PlanCardView(
                        plan = config.gold,
                        duration = duration,
                        durationDiscountPercent = discount,
                        onSelectPlan = SelectGoldPlanAction(viewModel, config)
                    )
                }
            }
        }
    } else {
        item {
            CYGlassCard(modifier = Modifier.fillMaxWidth()) {
                PastPurchasesContent(
                    viewModel = viewModel,
                    uiState = uiState
                )
            }
        }
    }

    item {
        Spacer(modifier = Modifier.height(20.dp))
    }
}
