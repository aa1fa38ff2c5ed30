/*
 * Draws a card of subscription duration tabs and reads everything from the shared uiState, so a
 * change to the selected duration, config or store fields recomposes it. Each tab gets the current
 * selectedDuration to compare with its own key ("1m", "3m" or "1y"). A tap on a tab runs an action
 * object built around the view model.
 */
package ir.melrivia.app.ui.screens.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

internal class DurationOptionsItem(
    private val uiState: State<SubscriptionUiState>,
    private val viewModel: SubscriptionViewModel,
) {
    @Composable
    fun LazyItemScope.render() {
                CYGlassCard(modifier = Modifier.fillMaxWidth()) {
                    Column {
                        Text(
                            text = "انتخاب دوره زمانی اشتراک:",
                            color = AppColors.textPrimary,
                            style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold)
                        )
                        Spacer(Modifier.height(AppSpacing.spacing12))
                        // config may be null before plans load, and the elvis fallbacks below then
                        // supply the badge percentages: a null config shows 15 on the three-month
                        // tab and 30 on the yearly one.
                        val config = uiState.value.config
                        val threeMonthDiscount = config?.threeMonthDiscountPercent ?: 15
                        val yearlyDiscount = config?.yearlyDiscountPercent ?: 30
                        // The yearly option is hidden when billing goes through Bazaar
                        val isBazaarBilling = uiState.value.storeBillingSupported &&
                            uiState.value.storeName == "bazaar"
                        // Both conditions must hold to drop the yearly tab. If
                        // storeBillingSupported is false, or storeName is anything other than
                        // exactly "bazaar" (the match is case-sensitive), three tabs appear;
                        // otherwise only two.
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8), verticalAlignment = Alignment.Top) {
                            // The one-month tab passes null as its badge, so no discount text is
                            // supplied for it.
                            DurationTab("۱ ماهه", "1m", uiState.value.selectedDuration, null, SelectOneMonthAction(viewModel))
                            DurationTab("۳ ماهه", "3m", uiState.value.selectedDuration, "${threeMonthDiscount}٪ تخفیف", SelectThreeMonthsAction(viewModel))
                            if (!isBazaarBilling) {
                                DurationTab("سالانه", "1y", uiState.value.selectedDuration, "${yearlyDiscount}٪ تخفیف 🔥", SelectOneYearAction(viewModel))
                            }
                        }
                    }
                }
    }
}
