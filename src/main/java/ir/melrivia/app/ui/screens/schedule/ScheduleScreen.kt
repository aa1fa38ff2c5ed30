/*
 * Draws the schedule tab from a ScheduleViewModel's uiState and sends each user action back to
 * that view model or to onNavigate, so the screen keeps only the chosen status chip as its own
 * state. Data moves one way. uiState supplies the calendar header, the month or week cells and the
 * selected day's posts. CYJalaliCalendarView and ScheduledPostCard draw them, and their callbacks
 * call previousMonth, nextMonth, setExpanded, selectDay, deletePost or loadPosts. Posts are
 * narrowed twice: upstream into filteredDayPosts, then here by the chip label. The calendar and
 * card composables take plain values and lambdas and read no state of their own.
 */
package ir.melrivia.app.ui.screens.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ir.melrivia.app.domain.model.ScheduledPost
import ir.melrivia.app.ui.components.CYFloatingBottomNav
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography
import app.util.PersianDateUtils
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Schedule tab: filter chips, a Jalali calendar that switches between month and week, and a
 * two-column grid of scheduled posts. Back and add navigate to the dashboard and composer
 * routes. The same onNavigate is handed to the bottom nav.
 */
@Composable
fun ScheduleScreen(
    viewModel: ScheduleViewModel,
    onNavigate: (String) -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so a
    // backgrounded screen stops reading uiState until it comes back. Each new value recomposes
    // everything below that reads it.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The chip choice lives in composition through remember, not in the view model, so it is not
    // kept across configuration changes or after leaving the screen, and it starts again at the
    // first label; a pull-to-refresh leaves it untouched.
    var selectedFilter by remember { mutableStateOf("همه") }
    // List order is the order the chips are drawn. The first entry is the default held in
    // selectedFilter and matches no case in the grid's when, so it passes every post through the
    // else branch.
    val filters = listOf("همه", "در صف ارسال", "ارسال\u200cشده", "لغو شده")

    // Scaffold's content padding covers both the top bar and the floating bottom nav, and it is
    // handed to SwipeRefresh. isRefreshing mirrors uiState.isLoading, so the spinner stays until
    // the view model clears that flag, including for loads not started by a pull.
    Scaffold(
        topBar = {
            ScheduleTopBar(
                onBackClick = { onNavigate(Route.DashboardRoute.route) },
                onAddClick = { onNavigate(Route.ComposerRoute.route) }
            )
        },
        bottomBar = {
            CYFloatingBottomNav(
                currentRoute = Route.ScheduleRoute.route,
                onTabSelected = onNavigate
            )
        },
        containerColor = AppColors.backgroundBaseDark
    ) { padding ->
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing = uiState.isLoading),
            onRefresh = { viewModel.loadPosts() },
            modifier = Modifier.padding(padding)
        ) {
            // The Column itself does not scroll, so the chips, calendar and timer row stay fixed
            // while only the grid scrolls; SwipeRefresh reacts to nested scrolling, so the pull
            // gesture comes from the grid.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = AppSpacing.spacing16, vertical = AppSpacing.spacing12),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing16)
            ) {
                // Filter Chips Row
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // selected is a plain string comparison with the remembered label, so exactly
                    // one chip is highlighted as long as the labels stay distinct.
                    filters.forEach { filter ->
                        val selected = selectedFilter == filter
                        // A 999dp radius is larger than half of any chip's height, so the corners
                        // close into a pill whatever the text length. clickable comes before
                        // padding, so the padded area around the text is part of the tap target.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(999.dp))
                                .background(
                                    if (selected) AppColors.infoBlueDeep.copy(alpha = 0.2f)
                                    else AppColors.accentTeal
                                )
                                .border(
                                    1.dp,
                                    if (selected) AppColors.infoBlue.copy(alpha = 0.6f)
                                    else AppColors.glassBorder,
                                    RoundedCornerShape(999.dp)
                                )
                                .clickable { selectedFilter = filter }
                                .padding(horizontal = 12.dp, vertical = 8.dp)
                        ) {
                            // The text colour uses the same selected flag as the background and
                            // border, so all three switch together on the same tap.
                            Text(
                                text = filter,
                                color = if (selected) AppColors.infoBlue else AppColors.textSecondary,
                                style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 11.sp)
                            )
                        }
                    }
                }

                // Jalali Calendar 7-column
                CYJalaliCalendarView(
                    isMonthlyView = uiState.isMonthlyView,
                    headerTitle = uiState.currentHeaderTitle,
                    monthDays = uiState.monthCalendarDays,
                    weekDays = uiState.weekDays,
                    onPrevMonth = { viewModel.previousMonth() },
                    onNextMonth = { viewModel.nextMonth() },
                    onToggleViewMode = { viewModel.setExpanded(!uiState.isMonthlyView) },
                    onSelectDay = { viewModel.selectDay(it) }
                )

                // Timer Bar
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "#پست های برنامه ریزی شده",
                        color = Color.White,
                        style = AppTypography.defaultTypography.titleMedium.copy(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(AppColors.infoBlueDeep.copy(alpha = 0.2f))
                            .border(0.5.dp, AppColors.infoBlue.copy(alpha = 0.4f), RoundedCornerShape(12.dp))
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                    ) {
                        // The countdown is a fixed literal. Nothing from uiState or the posts
                        // feeds it, so it stays the same for every day and filter.
                        Text(
                            text = "نوبت ارسال بعدی در ۲ ساعت و ۱۴ دقیقه",
                            color = AppColors.infoBlue,
                            style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 10.sp)
                        )
                    }
                }

                // Two fixed columns with a 10dp gap split the width evenly; on a 360dp-wide grid
                // each card is (360 − 10) / 2 = 175dp wide.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // With no posts, one item spanning every column replaces the cards, so the
                    // message is centred across the grid rather than sitting in the first cell.
                    // The chosen status chip narrows the day's posts, with the labels ScheduleScreenContent matches.
                    val dayPosts = uiState.filteredDayPosts.filter {
                        // Each chip label maps to raw status strings, with two spellings accepted
                        // per group. For example, status "canceled" passes under the cancelled
                        // chip, while a status such as "failed" matches no case and appears only
                        // under the first chip. The filter runs again each time the grid content
                        // is rebuilt.
                        when (selectedFilter) {
                            "ارسال‌شده" -> it.status == "sent" || it.status == "success"
                            "در صف ارسال" -> it.status == "pending" || it.status == "queued"
                            "لغو شده" -> it.status == "cancelled" || it.status == "canceled"
                            else -> true
                        }
                    }
                    // An empty list here means either the day has no posts or none of them match
                    // the chip; both cases show the same message.
                    if (dayPosts.isEmpty()) {
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            Box(
                                modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                                    Text("📭", style = AppTypography.defaultTypography.headlineMedium)
                                    Text("پستی برای این تاریخ وجود ندارد", color = AppColors.textSecondary, style = AppTypography.defaultTypography.bodyMedium)
                                }
                            }
                        }
                    } else {
                        // No key is passed, so items are identified by position. After a delete,
                        // the following cards move into the freed slot instead of keeping their
                        // identity. The delete lambda calls deletePost with the card's id
                        // directly, with no confirmation step.
                        items(dayPosts) { post ->
                            ScheduledPostCard(post = post, onDelete = { viewModel.deletePost(post.id) })
                        }
                    }
                }

                Spacer(Modifier.height(80.dp))
            }
        }
    }
}

/**
 * Top bar that draws its own status-bar spacing instead of relying on Scaffold insets, then places
 * a back button, the title and an add button in one row. It holds no state; the two lambdas are
 * its only outputs.
 */
@Composable
private fun ScheduleTopBar(onBackClick: () -> Unit, onAddClick: () -> Unit) {
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // An inset below 20dp is replaced by 24dp, so the row never sits flush with the top edge. A
    // 0dp inset gives 24dp of top padding and a 32dp inset gives 32dp. The second padding then
    // adds spacing12 above and below and spacing16 at the sides.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.backgroundBaseDark)
            .padding(top = if (statusBarHeight < 20.dp) 24.dp else statusBarHeight)
            .padding(horizontal = AppSpacing.spacing16, vertical = AppSpacing.spacing12)
    ) {
        // SpaceBetween pushes the two buttons to the ends. The title lands in the middle because
        // both buttons are the same 42dp width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // size, then clip, then background and border: the fill and outline follow the circle
            // because clip is applied before them.
            IconButton(
                onClick = onBackClick,
                modifier = Modifier
                    .size(42.dp)
                    .clip(CircleShape)
                    .background(AppColors.glassSurfaceElevatedDark)
                    .border(1.dp, AppColors.glassBorder, CircleShape)
            ) {
                Icon(Icons.Default.ChevronRight, contentDescription = "بازگشت", tint = Color.White, modifier = Modifier.size(20.dp))
            }
            Text(
                text = "پست\u200cهای زمان\u200cبندی\u200cشده",
                color = Color.White,
                style = AppTypography.defaultTypography.titleLarge.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold)
            )
            // shadow comes before clip, so the infoBlue-tinted shadow is drawn outside the circle
            // instead of being cut off. The linear gradient with default offsets runs from the
            // top-left to the bottom-right corner, from infoBlueDeep to blueNavy.
            IconButton(
                onClick = onAddClick,
                modifier = Modifier
                    .size(42.dp)
                    .shadow(elevation = 8.dp, shape = CircleShape, spotColor = AppColors.infoBlue)
                    .clip(CircleShape)
                    .background(Brush.linearGradient(listOf(AppColors.infoBlueDeep, AppColors.blueNavy)))
                    .border(1.dp, AppColors.infoBlue, CircleShape)
            ) {
                Icon(Icons.Default.Add, contentDescription = "افزودن", tint = Color.White, modifier = Modifier.size(20.dp))
            }
        }
    }
}

/**
 * Stateless calendar card. A header puts previous and next buttons around headerTitle, with a mode
 * toggle beside them. Below it comes either a month grid built from monthDays or a single row
 * built from weekDays, chosen by isMonthlyView. Both lists are passed on every call but only one
 * is drawn. All highlighting comes from the isSelected, isToday and post flags the caller sets on
 * each item. A tap reports only the day number through onSelectDay.
 */
@Composable
internal fun CYJalaliCalendarView(
    isMonthlyView: Boolean,
    headerTitle: String,
    monthDays: List<CalendarDayItem?>,
    weekDays: List<WeekDayItem>,
    onPrevMonth: () -> Unit,
    onNextMonth: () -> Unit,
    onToggleViewMode: () -> Unit,
    onSelectDay: (Int) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(AppColors.accentTeal)
            .border(1.dp, AppColors.overlayDim, RoundedCornerShape(24.dp))
            .padding(AppSpacing.spacing16)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The previous and next buttons are grouped with the title so the toggle sits
                // alone at the other end. The same onPrevMonth and onNextMonth lambdas are shown
                // in both modes; what step they take is left to the caller.
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    IconButton(
                        onClick = onPrevMonth,
                        modifier = Modifier
                            .size(34.dp)
                            .clip(CircleShape)
                            .background(AppColors.backgroundBaseDark.copy(alpha = 0.6f))
                            .border(1.dp, AppColors.glassBorder, CircleShape)
                    ) {
                        Icon(Icons.Default.ChevronRight, contentDescription = "ماه قبل", tint = Color.White, modifier = Modifier.size(16.dp))
                    }
                    Text(
                        text = headerTitle,
                        color = Color.White,
                        style = AppTypography.defaultTypography.titleMedium.copy(fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    )
                    IconButton(
                        onClick = onNextMonth,
                        modifier = Modifier
                            .size(34.dp)
                            .clip(CircleShape)
                            .background(AppColors.backgroundBaseDark.copy(alpha = 0.6f))
                            .border(1.dp, AppColors.glassBorder, CircleShape)
                    ) {
                        Icon(Icons.Default.ChevronLeft, contentDescription = "ماه بعد", tint = Color.White, modifier = Modifier.size(16.dp))
                    }
                }
                // View Mode Toggle Button
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(AppColors.infoBlueDeep.copy(alpha = 0.2f))
                        .border(1.dp, AppColors.infoBlue.copy(alpha = 0.4f), RoundedCornerShape(12.dp))
                        .clickable { onToggleViewMode() }
                        .padding(horizontal = 10.dp, vertical = 6.dp)
                ) {
                    // The label names the mode a tap switches to, not the current one: in monthly
                    // view it shows the weekly label. The tap calls onToggleViewMode, which the
                    // screen turns into setExpanded with the negated flag.
                    Text(
                        text = if (isMonthlyView) "نمای هفتگی" else "نمای ماهانه",
                        color = AppColors.infoBlue,
                        style = AppTypography.defaultTypography.labelSmall.copy(
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
            HorizontalDivider(color = AppColors.glassBorder.copy(alpha = 0.3f))

            if (isMonthlyView) {
                // Header Row for Jalali Week Days
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Seven fixed column headers. monthDays must follow the same weekday order,
                    // because position n of every seven-item chunk lands under header n.
                    val jWeekDaysHeaders = listOf("ش", "ی", "د", "س", "چ", "پ", "ج")
                    // Each header gets weight 1, matching the weight 1 of each day cell below, so
                    // headers and cells share the same column widths.
                    jWeekDaysHeaders.forEach { dayName ->
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                            Text(
                                text = dayName,
                                color = AppColors.textSecondary,
                                style = AppTypography.defaultTypography.labelSmall.copy(fontWeight = FontWeight.Bold)
                            )
                        }
                    }
                }
                // Month Grid rows
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // chunked(7) cuts the flat list into rows of seven. A null entry takes a cell
                    // but draws nothing, so nulls can shift the first day into its weekday column.
                    // For example, 3 nulls plus 31 days make 34 items, which gives rows of 7, 7,
                    // 7, 7 and 6.
                    monthDays.chunked(7).forEach { week ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // weight fixes each cell's width first, then aspectRatio(1f) sets the
                            // height equal to it, so every cell is a square as wide as its column.
                            week.forEach { calendarDay ->
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .aspectRatio(1f)
                                        .padding(2.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // A null cell still keeps its outer weighted Box, which is
                                    // what keeps later days in their correct columns.
                                    if (calendarDay != null) {
                                        val isSelected = calendarDay.isSelected
                                        val isToday = calendarDay.isToday
                                        val hasPosts = calendarDay.hasPosts
                                        // The fill goes by priority: selected, then today, then
                                        // transparent. The border goes: selected, then today, then
                                        // hasPosts, then none. A selected day that is also today
                                        // gets the selected fill and an infoBlue border; the green
                                        // today border shows only when the day is not selected.
                                        // The click sends only dayNumber. isCurrentMonth is not
                                        // passed, so a dimmed day from a neighbouring month
                                        // reports the same number a current-month day would.
                                        Box(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .clip(RoundedCornerShape(10.dp))
                                                .background(
                                                    if (isSelected) AppColors.infoBlueDeep
                                                    else if (isToday) AppColors.infoBlueDeep.copy(alpha = 0.25f)
                                                    else Color.Transparent
                                                )
                                                .border(
                                                    width = 1.dp,
                                                    color = if (isSelected) AppColors.infoBlue
                                                    else if (isToday) AppColors.successGreen
                                                    else if (hasPosts) AppColors.infoBlue.copy(alpha = 0.5f)
                                                    else Color.Transparent,
                                                    shape = RoundedCornerShape(10.dp)
                                                )
                                                .clickable { onSelectDay(calendarDay.dayNumber) },
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Column(
                                                verticalArrangement = Arrangement.Center,
                                                horizontalAlignment = Alignment.CenterHorizontally
                                            ) {
                                                // The text colour adds a fourth tier. Days outside
                                                // the current month are drawn at 40% alpha unless
                                                // they are selected or today, and only selected or
                                                // today numbers are bold.
                                                Text(
                                                    text = PersianDateUtils.toPersianDigits(calendarDay.dayNumber),
                                                    color = if (isSelected) Color.White
                                                    else if (isToday) AppColors.successGreen
                                                    else if (calendarDay.isCurrentMonth) AppColors.textPrimary
                                                    else AppColors.textSecondary.copy(alpha = 0.4f),
                                                    style = AppTypography.defaultTypography.labelSmall.copy(
                                                        fontSize = 12.sp,
                                                        fontWeight = if (isSelected || isToday) FontWeight.Bold else FontWeight.Normal
                                                    )
                                                )
                                                // In month view there is no placeholder when the dot
                                                // is absent. Because the Column centres its content,
                                                // a day with a dot has its number slightly higher
                                                // than a day without one.
                                                if (hasPosts) {
                                                    // The dot turns white on a selected day so it stays
                                                    // visible against the solid infoBlueDeep fill.
                                                    Box(
                                                        modifier = Modifier
                                                            .size(4.dp)
                                                            .clip(CircleShape)
                                                            .background(if (isSelected) Color.White else AppColors.infoBlue)
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Fill missing slots in last row
                            if (week.size < 7) {
                                // A full last row adds nothing. A 33-item list ends with a 5-cell
                                // row and gets two weight-1 Spacers, so those five cells keep the
                                // width of the rows above.
                                repeat(7 - week.size) {
                                    Spacer(modifier = Modifier.weight(1f))
                                }
                            }
                        }
                    }
                }
            } else {
                // Weekly Row of Day Buttons
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The weekly row has no fixed count. It divides its width equally among
                    // however many WeekDayItems are passed, with 6dp gaps between them.
                    weekDays.forEach { day ->
                        val isSelected = day.isSelected
                        val isToday = day.isToday
                        // postsCount > 0 plays the part of hasPosts in weekly view; a zero or
                        // negative count shows no dot.
                        val hasActivities = day.postsCount > 0
                        // Selected and today use the same priority as month cells. Other days get
                        // a dim base fill and a glassBorder outline instead of being transparent.
                        // clickable comes before padding, so the 8dp vertical padding is inside
                        // the tap area.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(12.dp))
                                .background(
                                    if (isSelected) AppColors.infoBlueDeep
                                    else if (isToday) AppColors.infoBlueDeep.copy(alpha = 0.2f)
                                    else AppColors.backgroundBaseDark.copy(alpha = 0.6f)
                                )
                                .border(
                                    width = 1.dp,
                                    color = if (isSelected) AppColors.infoBlue
                                    else if (isToday) AppColors.successGreen
                                    else AppColors.glassBorder,
                                    shape = RoundedCornerShape(12.dp)
                                )
                                .clickable { onSelectDay(day.dayNumber) }
                                .padding(vertical = 8.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The weekday label comes from each item's dayOfWeekShort, unlike
                                // the fixed header row in month view.
                                Text(
                                    text = day.dayOfWeekShort,
                                    color = if (isSelected) Color.White else AppColors.textSecondary,
                                    style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 10.sp)
                                )
                                Text(
                                    text = PersianDateUtils.toPersianDigits(day.dayNumber),
                                    color = if (isSelected) Color.White
                                    else if (isToday) AppColors.successGreen
                                    else AppColors.textPrimary,
                                    style = AppTypography.defaultTypography.titleSmall.copy(
                                        fontSize = 14.sp,
                                        fontWeight = if (isSelected || isToday) FontWeight.Bold else FontWeight.Medium
                                    )
                                )
                                if (hasActivities) {
                                    Box(modifier = Modifier.size(4.dp).clip(CircleShape).background(if (isSelected) Color.White else AppColors.infoBlue))
                                } else {
                                    // The 4dp Spacer stands in for the missing dot, so every
                                    // weekly button has the same height and the day numbers line
                                    // up across the row.
                                    Spacer(modifier = Modifier.height(4.dp))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Card for one ScheduledPost. It shows a title derived from the text, the text again clipped to
 * two lines, the scheduled time and a status badge. It neither filters nor checks the post;
 * onDelete fires as soon as the delete icon is tapped.
 */
@Composable
internal fun ScheduledPostCard(post: ScheduledPost, onDelete: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(AppColors.accentTeal)
            .border(1.dp, AppColors.glassBorder, RoundedCornerShape(20.dp))
            .padding(AppSpacing.spacing12)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title takes only the width the delete button leaves.
                Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The schedule icon is decorative, and its null contentDescription lets screen
                    // readers skip it.
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(AppColors.purpleGrey.copy(alpha = 0.2f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(Icons.Filled.Schedule, contentDescription = null, modifier = Modifier.size(20.dp), tint = AppColors.greyBlue)
                    }
                    // The title takes the first line, cut to 35 characters, and falls back to a
                    // fixed label when that line is blank. lines() on an empty string yields one
                    // empty line, so the fallback always comes from takeIf, not from firstOrNull.
                    // For example, text "\nSale starts" has an empty first line and shows the
                    // fallback, while a 50-character first line shows its first 35.
                    Text(
                        text = post.text.lines().firstOrNull()?.take(35)?.takeIf { it.isNotBlank() } ?: "پست زمان\u200cبندی\u200cشده",
                        color = Color.White,
                        style = AppTypography.defaultTypography.titleSmall.copy(fontWeight = FontWeight.Bold)
                    )
                }
                // The fixed 32dp button stays outside the weighted title row, so a long title
                // wraps instead of pushing the delete icon off the card.
                IconButton(onClick = onDelete, modifier = Modifier.size(32.dp)) {
                    Icon(Icons.Default.Delete, contentDescription = "حذف", tint = AppColors.dangerRedSoft, modifier = Modifier.size(18.dp))
                }
            }

            // The full text is repeated below the title and limited to two lines. With the default
            // overflow, anything beyond that is clipped with no ellipsis, and the first line
            // appears both here and in the title.
            Text(
                text = post.text,
                color = AppColors.textSecondary,
                style = AppTypography.defaultTypography.bodySmall,
                maxLines = 2
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // formatDateTime and formatTime both receive the same scheduledAt. Their results
                // are joined with a bullet after the alarm emoji.
                Text(
                    text = "⏰ ${PersianDateUtils.formatDateTime(post.scheduledAt)} • ${PersianDateUtils.formatTime(post.scheduledAt)}",
                    color = AppColors.infoBlue,
                    style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 11.sp)
                )
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.infoBlueDeep.copy(alpha = 0.2f))
                        .border(0.5.dp, AppColors.infoBlue.copy(alpha = 0.4f), RoundedCornerShape(8.dp))
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                ) {
                    // Only the two sent spellings and the two cancelled spellings get their own
                    // labels. Every other status, including values outside the four known groups,
                    // falls to the queue label. So a card can read as queued even when the queue
                    // chip in the grid filter would not match it.
                    Text(
                        text = when (post.status) {
                            "sent", "success" -> "ارسال\u200cشده"
                            "cancelled", "canceled" -> "لغو شده"
                            else -> "در صف ارسال"
                        },
                        color = AppColors.infoBlue,
                        style = AppTypography.defaultTypography.labelSmall.copy(fontSize = 10.sp, fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
    }
}
