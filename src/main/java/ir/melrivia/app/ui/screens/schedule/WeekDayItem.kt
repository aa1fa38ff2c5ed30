/*
 * One day in a week row: its Jalali date, weekday labels, today and selected flags, and post
 * count.
 */
package ir.melrivia.app.ui.screens.schedule

data class WeekDayItem(
    val dayNumber: Int,
    val jalaliYear: Int,
    val jalaliMonth: Int,
    val dayOfWeekName: String,
    val dayOfWeekShort: String,
    val isToday: Boolean,
    val isSelected: Boolean,
    val postsCount: Int
)
