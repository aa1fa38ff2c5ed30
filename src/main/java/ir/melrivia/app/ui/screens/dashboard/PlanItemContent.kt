package ir.melrivia.app.ui.screens.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

// PlanItem: کل محتوای بخش پلن در لیست داشبورد (کارت اشتراک) را در یک کلاس واحد جمع می‌کند.
class PlanItemContent(
    private val onNavigate: (String) -> Unit,
    private val uiState: State<DashboardUiState>
) {
    @Composable
    fun PlanItemContent(
        @Suppress("UNUSED_PARAMETER") lazyItemScope: LazyItemScope
    ) {
        // A null user makes the card inactive and falls back to the default plan id.
        val user = uiState.value.user
        
        // True only when isSubscribed is true and days > 0. With 0 days left, it is false.
        val isSubscriptionActive = user?.isSubscribed == true && uiState.value.daysUntilSubscriptionEnds() > 0

        // اگر پلنی ثبت نشده باشد: با اشتراک فعال «برنزی»، در غیر این صورت «free»
        val localPlanId = user?.activePlan ?: if (isSubscriptionActive) "برنزی" else "free"

        // فراخوانی کارت اشتراک
        SubscriptionCard(planName = localPlanId, daysRemaining = uiState.value.daysUntilSubscriptionEnds(), isSubscribed = isSubscriptionActive, onClick = remember(onNavigate) { RenewPlanAction(onNavigate = onNavigate) })
    }
}
