/*
 * Renders the body of a card where the user types a referral code and submits it. On each
 * recomposition it reads the current ReferralUiState through the State holder. manualCode fills
 * the text field, successMessage and errorMessage each add a line only when non-null, and
 * isLoading drives the button. Edits go to viewModel.onManualCodeChanged and the button calls
 * viewModel.submitManualCode, so the view model owns both the code text and the submission result.
 */
package ir.melrivia.app.ui.screens.referral

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.components.CYGlassTextField
import ir.melrivia.app.ui.components.GradientButton
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

class ManualCodeCardContent(
    private val viewModel: ReferralViewModel,
    private val uiState: State<ReferralUiState>
) {
    @Composable
    fun RenderContent(scope: BoxScope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)
        ) {
            Text("🎁 کد معرف دارید؟", color = Color.White, style = AppTypography.titleMedium.copy(fontWeight = FontWeight.Bold))
            Text(
                "اگر از طرف شخص دیگری معرفی شده‌اید، کد معرف او را وارد کنید تا هدیه ثبت‌نام برای هر دوی شما فعال شود!",
                color = AppColors.textSecondary,
                style = AppTypography.bodySmall.copy(fontSize = 12.sp)
            )
            // The field is controlled: it shows uiState's manualCode, so a typed character appears
            // only after onManualCodeChanged updates the state and the card recomposes.
            CYGlassTextField(
                value = uiState.value.manualCode,
                onValueChange = viewModel::onManualCodeChanged,
                label = "",
                placeholder = "مثال: CY-100"
            )
            // The success and error lines are checked separately, so if both are non-null both
            // appear, success above error.
            uiState.value.successMessage?.let {
                Text(
                    it, 
                    color = AppColors.successGreen, 
                    style = AppTypography.bodySmall
                )
            }
            uiState.value.errorMessage?.let {
                Text(it, color = AppColors.errorSoftRed, style = AppTypography.bodySmall)
            }
            // While isLoading is true the button is given its loading flag, so the view model
            // decides when the submission counts as finished.
            GradientButton(
                text = "ثبت کد معرف ✅",
                onClick = viewModel::submitManualCode,
                isLoading = uiState.value.isLoading,
                height = 42.dp
            )
        }
    }
}
