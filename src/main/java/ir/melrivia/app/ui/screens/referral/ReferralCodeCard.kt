/*
 * Draws a full-width glass card holding a centred column: a caption, the referral code in large
 * bold white text, and a row of two text buttons. The code text reads uiState.value during
 * composition, so the card recomposes whenever the status in that State changes. Both button
 * actions are given the State object itself rather than its current value.
 */
package ir.melrivia.app.ui.screens.referral

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontWeight
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * The user's own referral code, with copy and share actions. Until the status arrives the code
 * shows as a dash.
 */
internal class ReferralCodeCard(
    private val uiState: State<ReferralUiState>,
    private val clipboardManager: ClipboardManager,
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        CYGlassCard(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)
            ) {
                Text("🔑 کد معرف شما", color = AppColors.textSecondary, style = AppTypography.bodySmall)
                // The fallback applies when status is null, and reading uiState.value here ties
                // this Text to later state updates.
                Text(
                    uiState.value.status?.referralCode ?: "—",
                    color = Color.White,
                    style = AppTypography.titleLarge.copy(fontWeight = FontWeight.Bold)
                )
                Row(horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)) {
                    // The action object is passed straight as onClick, so it must be callable with
                    // no arguments, and a new instance is built on every recomposition.
                    TextButton(onClick = CopyCodeAction(uiState, clipboardManager)) {
                        Text("📋 کپی کد", color = AppColors.infoBlue)
                    }
                    // Built the same way as the copy action, but with the Context first and the
                    // State second.
                    TextButton(onClick = ShareCodeAction(context, uiState)) {
                        Text("📤 اشتراک‌گذاری", color = AppColors.infoBlue)
                    }
                }
            }
        }
    }
}
