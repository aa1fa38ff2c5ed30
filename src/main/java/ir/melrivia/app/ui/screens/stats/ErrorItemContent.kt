/*
 * Draws an error message as a rounded, tinted banner for a lazy-list item, with the text taken
 * from the shared uiState at composition time. Both constructor values are only passed along:
 * uiState supplies the text and the view model goes into the click action, so the banner keeps no
 * state of its own.
 */
package ir.melrivia.app.ui.screens.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Error-banner counterpart of SuccessItemContent. A tap clears the messages through
 * ErrorBannerDismissAction.
 */
class ErrorItemContent(
    private val viewModel: StatsViewModel,
    private val uiState: State<StatsUiState>
) {
    /**
     * Reading uiState.value during composition subscribes this function to the state, so the
     * banner recomposes whenever errorMessage changes.
     */
    @Composable
    fun renderErrorItem(scope: LazyItemScope) {
        // Clip comes before background and clickable so the 18%-alpha fill and the ripple stay
        // inside the 12dp corners; padding comes last, so the padded margin is tappable too.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(AppColors.errorSoftRed.copy(0.18f))
                .border(1.dp, AppColors.errorSoftRed, RoundedCornerShape(12.dp))
                .clickable(onClick = ErrorBannerDismissAction(viewModel))
                .padding(12.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Default.Error,
                    contentDescription = null,
                    tint = AppColors.errorSoftRed,
                    modifier = Modifier.size(18.dp)
                )
                // The !! throws if errorMessage is null, so this must only be composed while an
                // error is set.
                Text(
                    uiState.value.errorMessage!!,
                    style = AppTypography.defaultTypography.bodySmall.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    color = Color.White
                )
            }
        }
    }
}
