/*
 * Immutable snapshot of the schedule screen: loaded posts, a flag choosing monthly or weekly
 * layout, the controls for each layout, lists derived from them, and loading and error status.
 */
package ir.melrivia.app.ui.screens.schedule

import app.util.JalaliDate
import app.util.PersianDateUtils
import ir.melrivia.app.domain.model.ScheduledPost

/**
 * The year, month and day defaults are fixed numbers, unrelated to todayJalali, which getToday()
 * fills whenever it isn't passed; copy() keeps the stored value.
 */
data class ScheduleUiState(
    val scheduledPosts: List<ScheduledPost> = emptyList(),
    
    // View Modes
    val isMonthlyView: Boolean = false,
    
    // Monthly View Controls
    val currentYear: Int = 1405,
    val currentMonth: Int = 6,
    val selectedDay: Int = 4,
    
    // Weekly Timeline Controls
    val weekOffset: Int = 0,
    val currentHeaderTitle: String = "شهریور ۱۴۰۵",
    
    // Today's date
    val todayJalali: JalaliDate = PersianDateUtils.getToday(),
    
    // Populated attributes
    val monthCalendarDays: List<CalendarDayItem?> = emptyList(),
    val weekDays: List<WeekDayItem> = emptyList(),
    val filteredDayPosts: List<ScheduledPost> = emptyList(),
    
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
