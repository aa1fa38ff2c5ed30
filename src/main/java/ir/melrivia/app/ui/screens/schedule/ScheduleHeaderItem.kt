/*
 * Binds the Jalali calendar view to the current ScheduleUiState and routes its navigation, toggle
 * and day-selection callbacks to ScheduleViewModel.
 */
package ir.melrivia.app.ui.screens.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class ScheduleHeaderItem(
    private val viewModel: ScheduleViewModel,
    private val uiState: State<ScheduleUiState>,
) {
    @Composable
    fun ItemContent(scope: LazyItemScope) {
        // Each field is read from uiState.value during composition, so any state change recomposes
        // this call. The toggle re-reads isMonthlyView when tapped and requests the opposite mode.
        CYJalaliCalendarView(
            isMonthlyView = uiState.value.isMonthlyView,
            headerTitle = uiState.value.currentHeaderTitle,
            monthDays = uiState.value.monthCalendarDays,
            weekDays = uiState.value.weekDays,
            onPrevMonth = viewModel::previousMonth,
            onNextMonth = viewModel::nextMonth,
            onToggleViewMode = { viewModel.setExpanded(!uiState.value.isMonthlyView) },
            onSelectDay = viewModel::selectDay,
        )
    }
}
