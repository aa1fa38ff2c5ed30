/*
 * Value type pairing a year, month, day and weekday number with their display names.
 */
package app.util

data class JalaliDate(
    val year: Int,
    val month: Int,
    val day: Int,
    val dayOfWeek: Int,
    val monthName: String,
    val dayOfWeekName: String
)
