/*
 * Builds a green, rounded banner for a lazy-list item that shows the current actionMessage. It has
 * the same layout as the error banner but uses a check icon and success colors. The class holds no
 * state of its own: uiState only supplies the text, and the view model is handed to the click
 * action, which clears messages.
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
import androidx.compose.material.icons.filled.CheckCircle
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
 * Renders the success banner from uiState. A tap on the banner goes to the view model through
 * SuccessBannerDismissAction.
 */
class SuccessItemContent(
    private val viewModel: StatsViewModel,
    private val uiState: State<StatsUiState>
) {
    /**
     * Reading uiState.value while composing subscribes this function to the state, so the banner
     * recomposes whenever actionMessage changes.
     */
    @Composable
    fun renderSuccessItem(scope: LazyItemScope) {
        // Clipping before background and clickable keeps the 18%-alpha green fill and the ripple
        // inside the 12dp corners; padding last leaves the padded margin tappable as well.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(AppColors.successGreen.copy(0.18f))
                .border(1.dp, AppColors.successGreen, RoundedCornerShape(12.dp))
                .clickable(onClick = SuccessBannerDismissAction(viewModel))
                .padding(12.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Default.CheckCircle,
                    contentDescription = null,
                    tint = AppColors.successGreen,
                    modifier = Modifier.size(18.dp)
                )
                // The !! throws when actionMessage is null, so callers must compose this only
                // while a message is set.
                Text(
                    uiState.value.actionMessage!!,
                    style = AppTypography.defaultTypography.bodySmall.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    color = Color.White
                )
            }
        }
    }
}
