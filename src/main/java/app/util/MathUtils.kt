package app.util

object MathUtils {
    /** Keeps a day of month within 1..maxDays, e.g. day 31 in a 30-day month gives 30. */
    fun clampDay(day: Int, maxDays: Int): Int = day.coerceIn(1, maxDays)
}
