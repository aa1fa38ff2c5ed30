package ir.melrivia.app.ui.screens.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class ScheduleHeaderItem(
    private val viewModel: ScheduleViewModel,
    private val uiState: State<ScheduleUiState>,
) {
    /**
     * Reads uiState.value during composition, so this item recomposes whenever the state changes.
     */
    @Composable
    fun ItemContent(scope: LazyItemScope) {
        showJalaliCalendarView(
            isMonthlyView = uiState.value.isMonthlyView,
            headerTitle = uiState.value.currentHeaderTitle,
            monthCalendarDays = uiState.value.monthCalendarDays,
            weekDays = uiState.value.weekDays,
            onPreviousMonth = viewModel::prevMonth,
            onNextMonth = viewModel::nextMonth,
            onExpandedChange = { viewModel.setExpanded(!uiState.value.isMonthlyView) },
            onDaySelect = viewModel::selectDay,
        )
    }
}
