/*
 * A Jalali month-grid day cell with its date, today and selection flags, and scheduled-post count.
 */
package ir.melrivia.app.ui.screens.schedule

data class CalendarDayItem(
    val dayNumber: Int,
    val jalaliYear: Int,
    val jalaliMonth: Int,
    val isCurrentMonth: Boolean = true,
    val isToday: Boolean = false,
    val isSelected: Boolean = false,
    val hasPosts: Boolean = false,
    val postsCount: Int = 0
)
