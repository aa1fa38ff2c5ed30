/*
 * Draws a scrollable horizontal row of chips, one for each filter string, and styles each chip by
 * whether it equals the shared selected-filter state. Tapping a chip writes its string into that
 * state, and Compose observes that write, so the row recomposes with the new chip highlighted.
 */
package ir.melrivia.app.ui.screens.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

/** Horizontal row of filter chips; tapping a chip makes it the selected filter. */
@Composable
internal fun LazyItemScope.FilterRowItem(
    filters: List<String>,
    selectedFilter: MutableState<String>
) {
    // Chips sit 8 dp apart and the row takes the full width, so content wider than the screen
    // scrolls sideways.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Selection is by string equality, so duplicate entries in filters highlight together; if
        // no entry matches the current value, no chip is highlighted.
        items(filters) { f ->
            val isSelected = f == selectedFilter.value
            // Clip and border use the same 20 dp shape, so the fill and the outline line up;
            // clickable comes before padding, so the whole padded chip responds to taps.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(
                        color = if (isSelected) AppColors.infoBlueDeep else AppColors.accentTeal
                    )
                    .border(
                        width = 1.dp,
                        color = if (isSelected) AppColors.infoBlue else AppColors.glassBorder,
                        shape = RoundedCornerShape(20.dp)
                    )
                    .clickable { selectedFilter.value = f }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                // Selected chips get white bold text and the others get secondary-colour text at
                // medium weight, all at 12 sp.
                Text(
                    text = f,
                    color = if (isSelected) Color.White else AppColors.textSecondary,
                    style = AppTypography.defaultTypography.labelMedium.copy(
                        fontSize = 12.sp,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium
                    )
                )
            }
        }
    }
}
