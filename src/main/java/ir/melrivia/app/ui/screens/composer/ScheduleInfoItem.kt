/*
 * Draws the scheduling row of the composer list, with a title and subtitle column on one side and
 * a tappable chip on the other. The chip shows the text held in scheduleLabel. Its background,
 * border, text colour, text weight and icon tint all switch on uiState's isScheduling flag.
 * Tapping the chip only sets showJalaliDatePicker to true and opens nothing itself, so showing the
 * picker is left to whatever reads that state. Both MutableState holders are passed in from
 * outside and shared with the caller, so writes on either side are seen by the other.
 */
package ir.melrivia.app.ui.screens.composer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppTypography

class ScheduleInfoItem(
    private val uiState: State<ComposerUiState>,
    private val showJalaliDatePicker: MutableState<Boolean>,
    private val scheduleLabel: MutableState<String>
) {
    /**
     * Declared as an extension on LazyItemScope so it can only be called inside a lazy list item
     * block, though the body uses nothing from that scope.
     */
    @Composable
    fun LazyItemScope.renderScheduleItem() {
        // SpaceBetween pushes the text column and the chip to opposite ends of the full width; in
        // a right-to-left layout the title column starts on the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Column(verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start) {
                Text(text = "زمان‌بندی ارسال محتوا ⏰", color = Color.White, style = AppTypography.defaultTypography.titleSmall.copy(
                    fontWeight = FontWeight.Bold
                ))
                Text(text = "بر اساس تقویم شمسی و ساعت رسمی ایران", color = AppColors.textSecondary, style = AppTypography.defaultTypography.bodySmall.copy(fontSize = 11.sp))
            }


            // Tapping the schedule chip opens the Jalali date picker
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(14.dp))
                    .background(
                        if (uiState.value.isScheduling) AppColors.infoBlueDeep.copy(alpha = 0.25f)
                        else AppColors.accentTeal
                    )
                    .border(
                        1.dp,
                        if (uiState.value.isScheduling) AppColors.infoBlue else AppColors.glassBorder,
                        RoundedCornerShape(14.dp)
                    )
                    .clickable { showJalaliDatePicker.value = true }
                    .padding(horizontal = 14.dp, vertical = 8.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Reading scheduleLabel.value and uiState.value during composition subscribes
                    // this composable, so a new label or a change to isScheduling redraws the chip
                    // without rebuilding the class.
                    Text(
                        text = scheduleLabel.value,
                        color = if (uiState.value.isScheduling) AppColors.infoBlue else Color.White,
                        style = AppTypography.defaultTypography.labelSmall.copy(
                            fontSize = 11.5.sp,
                            fontWeight = if (uiState.value.isScheduling) FontWeight.Bold else FontWeight.Normal
                        )
                    )
                    // The icon tint follows the same isScheduling switch as the text, so the whole
                    // chip turns infoBlue while scheduling; otherwise the icon uses textSecondary
                    // while the text stays white.
                    Icon(
                        imageVector = Icons.Default.CalendarMonth,
                        contentDescription = "تقویم",
                        modifier = Modifier.size(16.dp),
                        tint = if (uiState.value.isScheduling) AppColors.infoBlue else AppColors.textSecondary
                    )
                }
            }
        }
    }
}
