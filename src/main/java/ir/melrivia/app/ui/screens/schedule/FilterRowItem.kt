/*
 * Draws a horizontally scrolling row of rounded filter chips, one for each string in filters, and
 * keeps the chosen one in a MutableState shared with the caller. Tapping a chip writes its text
 * into that state. Every chip compares its own text with the state's value when it composes, so
 * the write recomposes the row and the highlight moves to the tapped chip. Matching uses string
 * equality, so duplicate strings light up together, and a value that matches no entry leaves every
 * chip unselected.
 */
package ir.melrivia.app.ui.screens.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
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

class FilterRowItem(
    private val filters: List<String>,
    private val selectedFilter: MutableState<String>,
) {
    @Composable
    fun ItemContent(scope: LazyItemScope) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Items are addressed by position only, so an empty filters list gives an empty row.
            items(
                count = filters.size,
            ) { index ->
                val filterItem = filters[index]
                // Reading selectedFilter.value during composition subscribes this chip to later
                // changes of the selection.
                val isSelected = (filterItem == selectedFilter.value)
                // Clip comes before background so the fill follows the 20dp corners, and the
                // border reuses the same shape. Clickable sits before padding, so the padded area
                // is also tappable.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .background(if (isSelected) AppColors.infoBlueDeep else AppColors.accentTeal)
                        .border(
                            1.dp,
                            if (isSelected) AppColors.infoBlue else AppColors.glassBorder,
                            RoundedCornerShape(20.dp)
                        )
                        .clickable { selectedFilter.value = filterItem }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The selected chip shows white bold text and the others show
                    // secondary-colored medium text, both at 12sp over labelMedium.
                    Text(
                        text = filterItem,
                        color = if (isSelected) Color.White else AppColors.textSecondary,
                        style = AppTypography.defaultTypography.labelMedium.copy(
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                            fontSize = 12.sp
                        )
                    )
                }
            }
        }
    }
}
