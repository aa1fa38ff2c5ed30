/*
 * Shows the plan-loading error as a centered column holding a message and a retry button, driven
 * by the shared uiState and the view model.
 */
package ir.melrivia.app.ui.screens.subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ir.melrivia.app.ui.components.GradientButton
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing

internal class ErrorMessageItem(
    private val viewModel: SubscriptionViewModel,
    private val uiState: State<SubscriptionUiState>,
) {
    @Composable
    fun LazyItemScope.render() {
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Reading uiState.value here ties recomposition to the state, so a new
                    // errorMessage replaces the text. When errorMessage is null, a fixed default
                    // message is shown instead.
                    Text(text = uiState.value.errorMessage ?: "خطا در دریافت اطلاعات پلن‌ها", color = AppColors.errorSoftRed)
                    Spacer(Modifier.height(AppSpacing.spacing12))
                    // Retry calls loadPlans again. That call owns the reload and any new error
                    // state.
                    GradientButton(text = "تلاش مجدد", onClick = viewModel::loadPlans)
                }
    }
}
