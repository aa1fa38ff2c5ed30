/*
 * Renders a card for the user's reserved subscription plan, showing the plan name and day count
 * beside a button that asks the view model to activate it. The class holds the view model and a
 * shared UI state. RenderItem reads that state during composition and can only be called inside a
 * lazy list item scope.
 */
package ir.melrivia.app.ui.screens.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.components.GradientButton
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

class PlanCardItem(
    private val viewModel: SubscriptionViewModel,
    private val uiState: State<SubscriptionUiState>
) {
    @Composable
    fun LazyItemScope.RenderItem() {
        CYGlassCard(modifier = Modifier.fillMaxWidth(), borderColor = AppColors.warmWhite.copy(alpha = 0.3f)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth()
            ) {
                // weight(1f) gives this text column all the row width left after the fixed 115dp
                // button, so long plan names wrap instead of crowding the button out.
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.weight(1f)) {
                    Text("⏳ پلن رزروشده شما آماده است", style = AppTypography.titleMedium, color = AppColors.warmWhite)
                    // Reading uiState.value during composition makes this card recompose whenever
                    // the state changes.
                    val reservedName = uiState.value.user?.reservedPlanName
                    // The day count falls back to 30 when there is no user or no reserved
                    // duration, so the label still shows a number.
                    val reservedDays = uiState.value.user?.reservedDurationDays ?: 30
                    Text("پلن: $reservedName ($reservedDays روز)", style = AppTypography.bodySmall, color = AppColors.textPrimary)
                }
                GradientButton(
                    text = "فعال\u200cسازی آنی",
                    onClick = { viewModel.activateSubscription() },
                    modifier = Modifier.width(115.dp),
                    height = 36.dp,
                    gradientColors = listOf(AppColors.warmWhite, AppColors.errorSoftRed)
                )
            }
        }
    }
}
