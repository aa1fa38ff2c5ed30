/*
 * Keeps the schedule screen's state in one StateFlow of ScheduleUiState; every action replaces it
 * with a modified copy and then calls buildCalendar to refresh the derived views. On creation it
 * seeds today's Jalali date and the header title, then loads the saved user's scheduled posts in
 * viewModelScope. buildCalendar groups those posts by parsed Jalali date. From the displayed year
 * and month, the selected day and weekOffset, it derives a padded month grid, a seven-day strip
 * that starts on Saturday, and the posts for the selected day. Month navigation wraps across year
 * boundaries.
 */
package ir.melrivia.app.ui.screens.schedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.MathUtils
import app.util.PersianDateUtils
import app.util.Result2
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.AuthRepository
import domain.PostRepository
import ir.melrivia.app.domain.model.ScheduledPost
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ScheduleViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val postRepository: PostRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(ScheduleUiState())
    val uiState: StateFlow<ScheduleUiState> = _uiState.asStateFlow()

    /**
     * Today's date must be in state before loadPosts, because buildCalendar reads todayJalali. If
     * no user is saved, loadPosts returns early and the calendar is not built here.
     */
    init {
        val today = PersianDateUtils.getToday()
        _uiState.value = _uiState.value.copy(
            todayJalali = today,
            currentYear = today.year,
            currentMonth = today.month,
            selectedDay = today.day,
            currentHeaderTitle = "${today.monthName} ${PersianDateUtils.toPersianDigits(today.year)}"
        )
        loadPosts()
    }

    /**
     * Sets isLoading before launching. On Success, null data becomes an empty list. Failure keeps
     * the previous posts and sets errorMessage. Any other Result2 only clears isLoading. Every
     * branch ends by rebuilding the calendar.
     */
    fun loadPosts() {
        val currentUser = authRepository.getSavedUser() ?: return
        _uiState.value = _uiState.value.copy(isLoading = true)
        viewModelScope.launch {
            val result = postRepository.getScheduledPosts(currentUser.id)
            // The copy reads _uiState after the suspend call, so month or day changes made while
            // loading are kept.
            _uiState.value = when (result) {
                is Result2.Success -> _uiState.value.copy(
                    scheduledPosts = result.data ?: emptyList(),
                    isLoading = false
                )
                is Result2.Failure -> _uiState.value.copy(
                    isLoading = false,
                    errorMessage = result.message
                )
                else -> _uiState.value.copy(isLoading = false)
            }
            buildCalendar()
        }
    }

    /**
     * buildCalendar builds both the month grid and the week strip whatever this flag is, so the
     * rebuild only republishes them.
     */
    fun setExpanded(expanded: Boolean) {
        _uiState.value = _uiState.value.copy(isMonthlyView = expanded)
        buildCalendar()
    }

    /**
     * The day is compared with day numbers of the displayed month, so a value outside
     * 1..daysInMonth matches no cell and no posts.
     */
    fun selectDay(day: Int) {
        _uiState.value = _uiState.value.copy(selectedDay = day)
        buildCalendar()
    }

    /**
     * Wraps across the year, e.g. 1402/12 becomes 1403/1. The selected day and the new month's
     * length go to MathUtils.clampDay. weekOffset is untouched, so the week strip stays anchored
     * to today.
     */
    fun nextMonth() {
        var newYear = _uiState.value.currentYear
        var newMonth = _uiState.value.currentMonth + 1
        if (newMonth > 12) {
            newMonth = 1
            newYear += 1
        }
        val maxDays = PersianDateUtils.daysInMonth(newYear, newMonth)
        val newDay = MathUtils.clampDay(_uiState.value.selectedDay, maxDays)
        _uiState.value = _uiState.value.copy(
            currentYear = newYear,
            currentMonth = newMonth,
            selectedDay = newDay
        )
        buildCalendar()
    }

    /**
     * Wraps backward, e.g. 1403/1 becomes 1402/12, with the same day clamping as nextMonth.
     */
    fun previousMonth() {
        var newYear = _uiState.value.currentYear
        var newMonth = _uiState.value.currentMonth - 1
        if (newMonth < 1) {
            newMonth = 12
            newYear -= 1
        }
        val maxDays = PersianDateUtils.daysInMonth(newYear, newMonth)
        val newDay = MathUtils.clampDay(_uiState.value.selectedDay, maxDays)
        _uiState.value = _uiState.value.copy(
            currentYear = newYear,
            currentMonth = newMonth,
            selectedDay = newDay
        )
        buildCalendar()
    }

    /**
     * Only a Success triggers a reload. On failure the state, including errorMessage, is left
     * unchanged.
     */
    fun deletePost(postId: Int) {
        val currentUser = authRepository.getSavedUser() ?: return
        viewModelScope.launch {
            val result = postRepository.deleteScheduledPost(currentUser.id, postId)
            if (result is Result2.Success) {
                loadPosts()
            }
        }
    }

    /**
     * Rebuilds the header, month grid, week strip and selected-day post list from the current
     * state, then publishes them in one emission.
     */
    private fun buildCalendar() {
        val state = _uiState.value
        val year = state.currentYear
        val month = state.currentMonth
        val today = state.todayJalali
        val selectedDay = state.selectedDay

        val monthName = PersianDateUtils.getMonthName(month)
        val newHeaderTitle = "$monthName ${PersianDateUtils.toPersianDigits(year)}"

        // Keys are unpadded "year-month-day" strings, e.g. 1403-1-5. Every lookup below builds the
        // same format. Posts whose scheduledAt does not parse are left out of all views.
        val postsByDate = mutableMapOf<String, MutableList<ScheduledPost>>()
        state.scheduledPosts.forEach { post ->
            val jalali = PersianDateUtils.parseDate(post.scheduledAt)
            if (jalali != null) {
                val key = "${jalali.year}-${jalali.month}-${jalali.day}"
                postsByDate.getOrPut(key) { mutableListOf() }.add(post)
            }
        }

        val totalDays = PersianDateUtils.daysInMonth(year, month)
        val firstDayIndex = PersianDateUtils.getFirstWeekdayIndex(year, month)
        val monthDays = mutableListOf<CalendarDayItem?>()

        // Leading nulls push day 1 under its weekday column; a firstDayIndex of 3 gives three
        // blanks, then day 1 at index 3.
        for (i in 0 until firstDayIndex) {
            monthDays.add(null)
        }

        for (d in 1..totalDays) {
            val key = "$year-$month-$d"
            val postsForDay = postsByDate[key] ?: emptyList()
            monthDays.add(
                CalendarDayItem(
                    dayNumber = d,
                    jalaliYear = year,
                    jalaliMonth = month,
                    isToday = (year == today.year && month == today.month && d == today.day),
                    isSelected = (d == selectedDay),
                    hasPosts = postsForDay.isNotEmpty(),
                    postsCount = postsForDay.size
                )
            )
        }

        // The week strip is anchored on today, not on the selected day or the displayed month.
        val todayCal = PersianDateUtils.jalaliToCalendar(today.year, today.month, today.day)
        val dayOfWeek = todayCal.get(Calendar.DAY_OF_WEEK)
        // Days back to the Saturday that starts the week
        val offset = if (dayOfWeek in 1..6) dayOfWeek else 0

        // Example: today is Tuesday (DAY_OF_WEEK 3) and weekOffset is 1. The shift is -3 + 7 = +4,
        // which lands on the next week's Saturday.
        todayCal.add(Calendar.DAY_OF_YEAR, -offset + (state.weekOffset * 7))
        val weekDaysList = mutableListOf<WeekDayItem>()

        for (i in 0 until 7) {
            val gy = todayCal.get(Calendar.YEAR)
            val gm = todayCal.get(Calendar.MONTH) + 1
            val gd = todayCal.get(Calendar.DAY_OF_MONTH)
            // Each day is converted back to Jalali because the week can cross a month or year
            // boundary, so its own jy/jm are used for the key instead of the displayed year and
            // month.
            val jalali = PersianDateUtils.gregorianToJalali(gy, gm, gd)
            val jy = jalali[0]
            val jm = jalali[1]
            val jd = jalali[2]

            val dayKey = "$jy-$jm-$jd"
            val postsForDay = postsByDate[dayKey] ?: emptyList()

            // A week day counts as selected only when it lies in the displayed year and month and
            // matches selectedDay.
            weekDaysList.add(
                WeekDayItem(
                    dayNumber = jd,
                    jalaliYear = jy,
                    jalaliMonth = jm,
                    dayOfWeekName = PersianDateUtils.getWeekdayNames()[i],
                    dayOfWeekShort = PersianDateUtils.getWeekdayShortNames()[i],
                    isToday = (jy == today.year && jm == today.month && jd == today.day),
                    isSelected = (jy == year && jm == month && jd == selectedDay),
                    postsCount = postsForDay.size
                )
            )
            // Calendar carries this increment over month and year ends.
            todayCal.add(Calendar.DAY_OF_YEAR, 1)
        }

        val filteredPosts = postsByDate["$year-$month-$selectedDay"] ?: emptyList()
        _uiState.value = _uiState.value.copy(
            monthCalendarDays = monthDays,
            weekDays = weekDaysList,
            filteredDayPosts = filteredPosts,
            currentHeaderTitle = newHeaderTitle
        )
    }
}
