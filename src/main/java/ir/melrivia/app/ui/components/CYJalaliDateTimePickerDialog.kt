/*
 * Shows a large modal dialog where the user picks a Jalali day and a time of day, then passes the
 * choice out as a UTC ISO timestamp and a Persian display string. The composable holds year,
 * month, day, hour and minute as remembered state. The month arrows, day cells, preset chips and
 * plus/minus buttons each write into that state, and every write recomposes the grid and the
 * summary line. buildSelection turns the five values into both output strings. Its result is
 * remembered on those five keys, so it runs again only when one of them changes. Both bottom
 * buttons call the caller's callback first and onDismissRequest second, so the caller gets the
 * result before it is asked to close the dialog.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.util.PersianDateUtils
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * onDismissRequest is reached in three ways: from the close button, from the Dialog's own dismiss
 * handling, and after either bottom action. The caller should therefore treat it as "close" and
 * not as "cancel". onConfirm receives the two strings built by buildSelection. onImmediate
 * receives nothing.
 */
@Composable
fun CYJalaliDateTimePickerDialog(
    initialIsoDate: String? = null,
    onConfirm: (isoDate: String, displayDate: String) -> Unit,
    onImmediate: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Captured once per composition of the dialog, so "today" stays fixed while the dialog is
    // open. It is the reference for the current-month check, the past-day check and the today
    // highlight.
    val todayJalali = remember { PersianDateUtils.getToday() }
    // Used only to seed the starting hour, so that hour follows the Tehran clock and not the
    // device zone.
    val calendar = remember { Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran")) }

    var selectedYear by remember { mutableIntStateOf(todayJalali.year) }
    var selectedMonth by remember { mutableIntStateOf(todayJalali.month) }
    var selectedDay by remember { mutableIntStateOf(todayJalali.day) }

    // Starts one hour ahead of Tehran's current hour. For example, 14:37 gives 15. At 23:xx the
    // value 24 is coerced to 23 instead of rolling over to the next day.
    var selectedHour by remember { mutableIntStateOf((calendar.get(Calendar.HOUR_OF_DAY) + 1).coerceIn(0, 23)) }
    // Together with the hour above, the default is the top of the next hour. For example, 14:37
    // becomes 15:00.
    var selectedMinute by remember { mutableIntStateOf(0) }

    // Keyed on year and month, so switching months recomputes the length. A day change alone does
    // not.
    val daysCount = remember(selectedYear, selectedMonth) {
        PersianDateUtils.daysInMonth(selectedYear, selectedMonth)
    }
    // Column (0 to 6) in which day 1 of the month falls. The grid counts columns in the same order
    // as the weekday header row.
    val firstDayIndex = remember(selectedYear, selectedMonth) {
        PersianDateUtils.getFirstWeekdayIndex(selectedYear, selectedMonth)
    }

    val mainScrollState = rememberScrollState()

    // Turning off the platform default width lets the 0.94 and 0.88 fractions below measure
    // against the window instead of a fixed dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Order matters here. The shadow comes before the clip so it is drawn outside the rounded
        // shape. The clip comes before the background so the gradient takes the rounded corners.
        // The border is drawn over the background, and the padding is applied last so it insets
        // only the content.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.94f)
                .fillMaxHeight(0.88f)
                .shadow(24.dp, RoundedCornerShape(26.dp), spotColor = AppColors.infoBlue)
                .clip(RoundedCornerShape(26.dp))
                .background(
                    Brush.verticalGradient(
                        listOf(AppColors.backgroundRaisedDark, AppColors.accentTeal)
                    )
                )
                .border(1.2f.dp, AppColors.overlayDim, RoundedCornerShape(26.dp))
                .padding(AppSpacing.spacing16),
            contentAlignment = Alignment.TopStart
        ) {
            // The box has a fixed height of 88% of the window, so on short screens this column
            // scrolls instead of cutting off the buttons at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(mainScrollState),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(
                        onClick = onDismissRequest,
                        modifier = Modifier
                            .size(34.dp)
                            .clip(CircleShape)
                            .background(AppColors.glassSurfaceElevatedDark)
                    ) {
                        Icon(AppIcons.Close, contentDescription = "بستن", modifier = Modifier.size(18.dp), tint = AppColors.textSecondary)
                    }

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Text(
                            "انتخاب تاریخ و ساعت ارسال",
                            color = Color.White,
                            style = AppTypography.defaultTypography.titleMedium.copy(fontSize = 15.sp, fontWeight = FontWeight.Bold)
                        )
                        Icon(Icons.Default.CalendarMonth, contentDescription = null, modifier = Modifier.size(20.dp), tint = AppColors.infoBlue)
                    }
                }

                HorizontalDivider(color = AppColors.glassBorder.copy(alpha = 0.4f))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .background(AppColors.glassSurfaceElevatedDark)
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Moves forward with no upper limit and wraps 12 to 1 in the next year. The
                    // day is reset to 1 because the old day may not exist in the new month, for
                    // example 31 when the new month has 30 days.
                    IconButton(
                        onClick = {
                            if (selectedMonth == 12) { selectedMonth = 1; selectedYear++ }
                            else { selectedMonth++ }
                            selectedDay = 1
                        },
                        modifier = Modifier.size(32.dp)
                    ) { Icon(AppIcons.Next, contentDescription = "ماه بعدی", tint = Color.White) }

                    Text(
                        text = "${PersianDateUtils.getMonthName(selectedMonth)} ${PersianDateUtils.toPersianDigits(selectedYear)}",
                        color = Color.White,
                        style = AppTypography.defaultTypography.titleSmall.copy(fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    )

                    // Going back stops at today's month. Since the dialog also starts on today's
                    // month, the grid never shows a month that is wholly in the past. At the
                    // current month the tap is a no-op and is not disabled.
                    IconButton(
                        onClick = {
                            val isCurrMonth = selectedYear == todayJalali.year && selectedMonth == todayJalali.month
                            if (!isCurrMonth) {
                                // Wraps 1 to 12 in the previous year.
                                if (selectedMonth == 1) { selectedMonth = 12; selectedYear-- }
                                else { selectedMonth-- }
                                // Landing back on the current month selects today, not day 1,
                                // because days 1 to today minus one are past and cannot be chosen
                                // there. Any later month starts at day 1.
                                selectedDay = if (selectedYear == todayJalali.year && selectedMonth == todayJalali.month) todayJalali.day else 1
                            }
                        },
                        modifier = Modifier.size(32.dp)
                    ) {
                        // Computed again inside the icon content so it greys out exactly when the
                        // onClick above would do nothing.
                        val isCurr = selectedYear == todayJalali.year && selectedMonth == todayJalali.month
                        Icon(AppIcons.Previous, contentDescription = "ماه قبلی", tint = if (isCurr) AppColors.textDisabled else Color.White)
                    }
                }

                // The order of these seven labels fixes the column order of the grid. Column 6 is
                // the last label, and that label and the day cells in column 6 share the same red.
                val weekdays = listOf("ش", "ی", "د", "س", "چ", "پ", "ج")
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    for (name in weekdays) {
                        Text(
                            text = name,
                            modifier = Modifier.weight(1f),
                            color = if (name == "ج") AppColors.errorSoftRed else AppColors.textSecondary,
                            style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 11.5.sp, fontWeight = FontWeight.Bold),
                            textAlign = TextAlign.Center
                        )
                    }
                }

                // Integer ceiling of (leading blanks + days) / 7. For example, firstDayIndex 5
                // with 31 days gives (5 + 31 + 6) / 7 = 6 rows, and firstDayIndex 0 with 30 days
                // gives 36 / 7 = 5 rows.
                val weeksInMonth = (firstDayIndex + daysCount + 6) / 7
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    for (week in 0 until weeksInMonth) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceAround,
                            verticalAlignment = Alignment.Top
                        ) {
                            for (column in 0 until 7) {
                                val cellIndex = week * 7 + column
                                // Shifts the cell index back by the leading blanks. With
                                // firstDayIndex 3, cells 0 to 2 give days -2 to 0, which are
                                // blanks, and cell 3 gives day 1.
                                val dayNumber = cellIndex - firstDayIndex + 1

                                // Any cell outside 1..daysCount becomes a weighted Spacer, so the
                                // leading and trailing blanks still take one seventh of the width
                                // and the columns stay aligned.
                                if (dayNumber in 1..daysCount) {
                                    val isTodayCell = selectedYear == todayJalali.year &&
                                            selectedMonth == todayJalali.month &&
                                            dayNumber == todayJalali.day
                                    // Only the day number is compared. The selected day therefore
                                    // follows the user from month to month, which is why the month
                                    // arrows reset selectedDay.
                                    val isSelectedCell = dayNumber == selectedDay
                                    // Only days before today in today's month count as past. Every
                                    // day in later months can be picked, and today itself is still
                                    // allowed.
                                    val isPastCell = selectedYear == todayJalali.year &&
                                            selectedMonth == todayJalali.month &&
                                            dayNumber < todayJalali.day

                                    // The selected styling wins over the today styling when both
                                    // apply. A past cell is drawn normally but has clicks turned
                                    // off, so the day cannot be set to a past day by tapping.
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .aspectRatio(1f)
                                            .clip(CircleShape)
                                            .then(
                                                if (isSelectedCell) {
                                                    Modifier
                                                        .background(Brush.linearGradient(listOf(AppColors.infoBlue, AppColors.infoBlueDeep)))
                                                        .border(1.dp, Color.White.copy(alpha = 0.8f), CircleShape)
                                                } else if (isTodayCell) {
                                                    Modifier
                                                        .background(AppColors.infoBlueDeep.copy(alpha = 0.2f))
                                                        .border(1.dp, AppColors.infoBlue, CircleShape)
                                                } else Modifier
                                            )
                                            .clickable(enabled = !isPastCell) { selectedDay = dayNumber },
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The first match wins. A selected cell uses dark text on
                                        // its blue fill, past days are dimmed, and only after
                                        // those checks does column 6 turn red.
                                        val cellTextColor = when {
                                            isSelectedCell -> AppColors.backgroundBaseDark
                                            isPastCell -> AppColors.textDisabled.copy(alpha = 0.4f)
                                            column == 6 -> AppColors.errorSoftRed
                                            else -> Color.White
                                        }
                                        Text(
                                            PersianDateUtils.toPersianDigits(dayNumber),
                                            color = cellTextColor,
                                            style = AppTypography.defaultTypography.labelMedium.copy(
                                                fontSize = 12.sp,
                                                fontWeight = if (isSelectedCell || isTodayCell) FontWeight.Bold else FontWeight.Normal
                                            )
                                        )
                                    }
                                } else {
                                    Spacer(modifier = Modifier.weight(1f))
                                }
                            }
                        }
                    }
                }

                HorizontalDivider(color = AppColors.glassBorder.copy(alpha = 0.35f))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("ساعت و دقیقه (تایم ایران)", color = Color.White, style = AppTypography.defaultTypography.titleSmall.copy(fontWeight = FontWeight.Bold))

                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(AppColors.glassSurfaceElevatedDark)
                            .border(1.dp, AppColors.infoBlue.copy(alpha = 0.7f), RoundedCornerShape(12.dp))
                            .padding(horizontal = 14.dp, vertical = 6.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Formatting with Locale.US keeps the digits ASCII and zero-padded, for
                        // example 9:5 becomes "09:05", before toPersianDigits converts them for
                        // display.
                        val displayTimeStr = String.format(Locale.US, "%02d:%02d", selectedHour, selectedMinute)
                        Text(
                            PersianDateUtils.toPersianDigits(displayTimeStr),
                            color = AppColors.infoBlue,
                            style = AppTypography.defaultTypography.titleMedium.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold)
                        )
                    }
                }

                // Each entry pairs the chip label with the hour and minute it sets. The label is
                // only shown and is never parsed.
                val quickTimePresets = listOf(
                    "۰۹:۰۰" to Pair(9, 0),
                    "۱۲:۰۰" to Pair(12, 0),
                    "۱۵:۳۰" to Pair(15, 30),
                    "۱۸:۰۰" to Pair(18, 0),
                    "۲۱:۰۰" to Pair(21, 0),
                    "۲۳:۰۰" to Pair(23, 0)
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    for ((label, hmPair) in quickTimePresets) {
                        // A chip is highlighted only when both hour and minute match. Changing the
                        // minute to 1 after tapping a chip removes the highlight.
                        val isPresetActive = selectedHour == hmPair.first && selectedMinute == hmPair.second
                        // clickable comes before padding, so the padded area around the label also
                        // receives taps.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(10.dp))
                                .background(if (isPresetActive) AppColors.infoBlueDeep else AppColors.accentTeal)
                                .border(1.dp, if (isPresetActive) AppColors.infoBlue else AppColors.glassBorder, RoundedCornerShape(10.dp))
                                .clickable {
                                    selectedHour = hmPair.first
                                    selectedMinute = hmPair.second
                                }
                                .padding(vertical = 6.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                label,
                                color = if (isPresetActive) Color.White else AppColors.textSecondary,
                                style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 11.sp)
                            )
                        }
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("دقیقه:", color = AppColors.textSecondary, style = AppTypography.defaultTypography.labelSmall)
                        // Minute stepping wraps 59 to 0 and 0 to 59 without carrying into the
                        // hour.
                        IconButton(onClick = { selectedMinute = (selectedMinute + 1) % 60 }, modifier = Modifier.size(30.dp)) {
                            Icon(AppIcons.Add, contentDescription = "زیاد کردن دقیقه", modifier = Modifier.size(16.dp), tint = AppColors.infoBlue)
                        }
                        Text(PersianDateUtils.toPersianDigits(String.format(Locale.US, "%02d", selectedMinute)), color = Color.White, style = AppTypography.defaultTypography.titleSmall.copy(fontWeight = FontWeight.Bold))
                        IconButton(onClick = { selectedMinute = if (selectedMinute == 0) 59 else selectedMinute - 1 }, modifier = Modifier.size(30.dp)) {
                            Icon(AppIcons.Remove, contentDescription = "کم کردن دقیقه", modifier = Modifier.size(16.dp), tint = AppColors.textSecondary)
                        }
                    }

                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("ساعت:", color = AppColors.textSecondary, style = AppTypography.defaultTypography.labelSmall)
                        // Hour stepping wraps 23 to 0 and 0 to 23 without changing the selected
                        // day.
                        IconButton(onClick = { selectedHour = (selectedHour + 1) % 24 }, modifier = Modifier.size(30.dp)) {
                            Icon(AppIcons.Add, contentDescription = "زیاد کردن ساعت", modifier = Modifier.size(16.dp), tint = AppColors.infoBlue)
                        }
                        Text(PersianDateUtils.toPersianDigits(String.format(Locale.US, "%02d", selectedHour)), color = Color.White, style = AppTypography.defaultTypography.titleSmall.copy(fontWeight = FontWeight.Bold))
                        IconButton(onClick = { selectedHour = if (selectedHour == 0) 23 else selectedHour - 1 }, modifier = Modifier.size(30.dp)) {
                            Icon(AppIcons.Remove, contentDescription = "کم کردن ساعت", modifier = Modifier.size(16.dp), tint = AppColors.textSecondary)
                        }
                    }
                }

                // Remembered on all five selection values, so both strings are rebuilt whenever
                // any of them changes. This keeps the summary and the value sent by the confirm
                // button the same.
                val (isoDate, displayDate) = remember(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute) {
                    buildSelection(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute)
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(AppColors.infoBlue.copy(alpha = 0.12f))
                        .border(1.dp, AppColors.infoBlue.copy(alpha = 0.4f), RoundedCornerShape(12.dp))
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Shows the same displayDate that the confirm button passes to onConfirm.
                    Text(
                        "⏰ زمان ارسال: $displayDate",
                        color = AppColors.infoBlue,
                        style = AppTypography.defaultTypography.labelMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.Bold),
                        textAlign = TextAlign.Center
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Reports nothing about the selected date or time. It only calls onImmediate
                    // and then closes.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(42.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(AppColors.glassSurfaceElevatedDark)
                            .border(1.dp, AppColors.glassBorder, RoundedCornerShape(12.dp))
                            .clickable {
                                onImmediate()
                                onDismissRequest()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text("⚡ ارسال فوری", color = AppColors.textSecondary, style = AppTypography.defaultTypography.labelMedium.copy(fontWeight = FontWeight.Medium))
                    }

                    // With weights 1.6 against 1, this button gets about 62% of the row width left
                    // after the 8.dp gap.
                    Box(
                        modifier = Modifier
                            .weight(1.6f)
                            .height(42.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Brush.horizontalGradient(listOf(AppColors.infoBlue, AppColors.infoBlueDeep)))
                            .clickable {
                                // Passes the values remembered for the current state at the moment
                                // of the tap.
                                onConfirm(isoDate, displayDate)
                                onDismissRequest()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "تأیید زمان\u200cبندی ✓",
                            color = AppColors.backgroundBaseDark,
                            style = AppTypography.defaultTypography.titleSmall.copy(fontSize = 13.5.sp, fontWeight = FontWeight.Bold)
                        )
                    }
                }

                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}

// Returns the UTC ISO timestamp and the Persian display text for a Jalali date and Tehran time.
private fun buildSelection(year: Int, month: Int, day: Int, hour: Int, minute: Int): Pair<String, String> {
    // The Gregorian calendar for the chosen Jalali date comes from PersianDateUtils. Only its
    // time-of-day fields are overwritten below.
    val gregorianCal = PersianDateUtils.jalaliToCalendar(year, month, day)
    // The zone is set before hour and minute, so those fields are read as Tehran wall-clock time
    // when the instant is computed.
    gregorianCal.timeZone = TimeZone.getTimeZone("Asia/Tehran")
    gregorianCal.set(Calendar.HOUR_OF_DAY, hour)
    gregorianCal.set(Calendar.MINUTE, minute)
    // Zeroing seconds and milliseconds leaves the timestamp exactly on the minute, so it always
    // ends in ":00.000Z".
    gregorianCal.set(Calendar.SECOND, 0)
    gregorianCal.set(Calendar.MILLISECOND, 0)

    // The 'Z' is a quoted literal, so it is correct only because the formatter's zone is set to
    // UTC on the next line.
    val isoFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    isoFormatter.timeZone = TimeZone.getTimeZone("UTC")
    // The local Tehran time is shifted to UTC. At an offset of +03:30, 09:00 on a day is written
    // as 05:30:00.000Z on that day, while 02:00 is written as 22:30 on the previous Gregorian
    // date.
    val isoDate = isoFormatter.format(gregorianCal.time)

    val monthName = PersianDateUtils.getMonthName(month)
    val timeDisplay = String.format(Locale.US, "%02d:%02d", hour, minute)
    // Joins the day, month name, year, a fixed word and the zero-padded time, each converted with
    // toPersianDigits. The same Locale.US padding as in the dialog makes the time read like the
    // on-screen clock.
    val displayDate = "${PersianDateUtils.toPersianDigits(day)} $monthName ${PersianDateUtils.toPersianDigits(year)} ساعت ${PersianDateUtils.toPersianDigits(timeDisplay)}"

    return Pair(isoDate, displayDate)
}
