package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Jalali (Shamsi) calendar conversion and Persian display helpers. Weeks start on Saturday, so
 * weekday index 0 is Saturday and 6 is Friday.
 */
object PersianDateUtils {

    private val monthNames = listOf(
        "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
        "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    )
    private val weekdayNames = listOf("شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه")
    private val weekdayShortNames = listOf("ش", "ی", "د", "س", "چ", "پ", "ج")

    /**
     * ISO forms with a zone are read in that zone; forms without one are read in the device zone.
     */
    private val zonedPatterns = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX")
    private val localPatterns = listOf("yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

    fun toPersianDigits(value: Any?): String {
        val text = value?.toString() ?: ""
        val sb = StringBuilder(text.length)
        for (ch in text) sb.append(if (ch in '0'..'9') ('۰' + (ch - '0')) else ch)
        return sb.toString()
    }

    /** Groups thousands, e.g. 12500 gives "۱۲,۵۰۰". */
    fun formatNumber(number: Int): String = toPersianDigits(String.format(Locale.US, "%,d", number))

    fun getMonthName(month: Int): String = monthNames.getOrElse(month - 1) { "" }

    fun getWeekdayNames(): List<String> = weekdayNames

    fun getWeekdayShortNames(): List<String> = weekdayShortNames

    /** Plan keys as the server sends them (free, bronze, silver, gold) to their Persian names. */
    fun formatPlanName(plan: String?): String {
        val key = plan?.trim()?.lowercase().orEmpty()
        return when {
            key.isBlank() || key == "free" -> "رایگان"
            key.contains("bronze") -> "برنزی"
            key.contains("silver") -> "نقره‌ای"
            key.contains("gold") -> "طلایی"
            else -> plan!!.trim()
        }
    }

    fun gregorianToJalali(gy: Int, gm: Int, gd: Int): IntArray {
        val gdm = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
        val gy2 = if (gm > 2) gy + 1 else gy
        var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + gdm[gm - 1]
        var jy = -1595 + 33 * (days / 12053)
        days %= 12053
        jy += 4 * (days / 1461)
        days %= 1461
        if (days > 365) {
            jy += (days - 1) / 365
            days = (days - 1) % 365
        }
        return if (days < 186) intArrayOf(jy, 1 + days / 31, 1 + days % 31)
        else intArrayOf(jy, 7 + (days - 186) / 30, 1 + (days - 186) % 30)
    }

    private fun jalaliToGregorian(jy: Int, jm: Int, jd: Int): IntArray {
        val jy1 = jy + 1595
        var days = -355668 + 365 * jy1 + (jy1 / 33) * 8 + ((jy1 % 33) + 3) / 4 + jd +
            if (jm < 7) (jm - 1) * 31 else (jm - 7) * 30 + 186
        var gy = 400 * (days / 146097)
        days %= 146097
        if (days > 36524) {
            days--
            gy += 100 * (days / 36524)
            days %= 36524
            if (days >= 365) days++
        }
        gy += 4 * (days / 1461)
        days %= 1461
        if (days > 365) {
            gy += (days - 1) / 365
            days = (days - 1) % 365
        }
        var gd = days + 1
        val leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0
        val monthDays = intArrayOf(31, if (leap) 29 else 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
        var gm = 0
        while (gm < 12 && gd > monthDays[gm]) {
            gd -= monthDays[gm]
            gm++
        }
        return intArrayOf(gy, gm + 1, gd)
    }

    /** Midnight, device zone, of the Gregorian day that matches the Jalali date. */
    fun jalaliToCalendar(year: Int, month: Int, day: Int): Calendar {
        val g = jalaliToGregorian(year, month, day)
        return Calendar.getInstance().apply {
            clear()
            set(g[0], g[1] - 1, g[2], 0, 0, 0)
        }
    }

    /** Esfand has 30 days in a leap year; the check is whether its 30th day maps back to itself. */
    fun daysInMonth(year: Int, month: Int): Int = when {
        month <= 6 -> 31
        month <= 11 -> 30
        else -> {
            val g = jalaliToGregorian(year, 12, 30)
            if (gregorianToJalali(g[0], g[1], g[2])[0] == year) 30 else 29
        }
    }

    /** Calendar.DAY_OF_WEEK runs Sunday=1 … Saturday=7, so % 7 puts Saturday at 0. */
    private fun weekdayIndex(calendar: Calendar): Int = calendar.get(Calendar.DAY_OF_WEEK) % 7

    fun getFirstWeekdayIndex(year: Int, month: Int): Int = weekdayIndex(jalaliToCalendar(year, month, 1))

    private fun toJalaliDate(calendar: Calendar): JalaliDate {
        val j = gregorianToJalali(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
        val weekday = weekdayIndex(calendar)
        return JalaliDate(j[0], j[1], j[2], weekday, getMonthName(j[1]), weekdayNames[weekday])
    }

    fun getToday(): JalaliDate = toJalaliDate(Calendar.getInstance())

    /** Milliseconds since the epoch, or null for a blank or unrecognised timestamp. */
    fun parseTimestamp(timestamp: String?): Long? {
        // Fractions finer than milliseconds (e.g. from Instant.toString()) are cut to three digits.
        val text = timestamp?.trim()?.replace(Regex("(\\.\\d{3})\\d+"), "$1")
        if (text.isNullOrEmpty()) return null
        for (pattern in zonedPatterns + localPatterns) {
            try {
                val format = SimpleDateFormat(pattern, Locale.US)
                format.isLenient = false
                val pos = java.text.ParsePosition(0)
                val date = format.parse(text, pos)
                if (date != null && pos.index == text.length) return date.time
            } catch (_: Exception) {
            }
        }
        return null
    }

    fun parseDate(timestamp: String?): JalaliDate? {
        val millis = parseTimestamp(timestamp) ?: return null
        return toJalaliDate(Calendar.getInstance().apply { timeInMillis = millis })
    }

    /** e.g. "۵ فروردین ۱۴۰۳"; a blank input gives "", an unparseable one is returned as it is. */
    fun formatDate(timestamp: String?): String {
        if (timestamp.isNullOrBlank()) return ""
        val date = parseDate(timestamp) ?: return timestamp
        return "${toPersianDigits(date.day)} ${date.monthName} ${toPersianDigits(date.year)}"
    }

    /** e.g. "۱۴:۰۵" in the device zone. */
    fun formatTime(timestamp: String?): String {
        val millis = parseTimestamp(timestamp) ?: return ""
        val format = SimpleDateFormat("HH:mm", Locale.US)
        format.timeZone = TimeZone.getDefault()
        return toPersianDigits(format.format(java.util.Date(millis)))
    }

    /** e.g. "۵ فروردین ۱۴۰۳ - ۱۴:۰۵". */
    fun formatDateTime(timestamp: String?): String {
        if (timestamp.isNullOrBlank()) return ""
        if (parseTimestamp(timestamp) == null) return timestamp
        return "${formatDate(timestamp)} - ${formatTime(timestamp)}"
    }

    /** Minutes, hours and days ago up to a week, then the date; "" when it cannot be parsed. */
    fun formatTimeAgo(timestamp: String?): String {
        val millis = parseTimestamp(timestamp) ?: return ""
        val diffMinutes = (System.currentTimeMillis() - millis) / 60_000
        return when {
            diffMinutes < 0 -> formatDateTime(timestamp)
            diffMinutes < 1 -> "لحظاتی پیش"
            diffMinutes < 60 -> "${toPersianDigits(diffMinutes)} دقیقه پیش"
            diffMinutes < 24 * 60 -> "${toPersianDigits(diffMinutes / 60)} ساعت پیش"
            diffMinutes < 7 * 24 * 60 -> "${toPersianDigits(diffMinutes / (24 * 60))} روز پیش"
            else -> formatDate(timestamp)
        }
    }
}
