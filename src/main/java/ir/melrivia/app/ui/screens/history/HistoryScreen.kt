/*
 * Shows a list of past post sends with filter chips, a search bar and one card per log entry. The
 * state comes from HistoryViewModel's uiState flow. Each recomposition reads selectedFilter,
 * searchQuery and filteredLogs from that state. A chip tap goes to applyFilter, and a retry tap
 * goes to retryPost. The screen does no filtering or searching of its own. It renders whatever
 * filteredLogs holds, and inside each card it derives the status badge, the retry button and the
 * per-platform rows from the log's status and platformResults.
 */
package ir.melrivia.app.ui.screens.history

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.util.PersianDateUtils

import ir.melrivia.app.ui.components.CYGlassTopBar
import ir.melrivia.app.ui.components.EmptyStateView
import ir.melrivia.app.ui.components.CYFloatingBottomNav
import ir.melrivia.app.ui.components.PlatformIcon
import ir.melrivia.app.ui.components.resolvePlatform
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * صفحه نمایش لیست تاریخچه پست‌ها
 */
@Composable
fun HistoryScreen(
    viewModel: HistoryViewModel,
    onNavigate: ((String) -> Unit)? = null,
    onBack: () -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // emissions are not collected while the screen is in the background. Every new state value
    // recomposes the chips, the search bar and the list together.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // This is remembered so the chip row keeps its horizontal scroll offset across recompositions,
    // for example after a chip tap changes selectedFilter and the row redraws.
    val scrollState = rememberScrollState()

    // Each pair holds a filter id and its display label. The id is compared against
    // uiState.selectedFilter and passed to applyFilter. The list order is the left-to-right chip
    // order.
    val filterTabs = listOf(
        "all" to "همه",
        "normal" to "معمولی",
        "auto_forward" to "ارسال خودکار",
        "scheduled" to "زمان‌بندی شده",
        "failed" to "ناموفق"
    )

    // The bottom bar is composed only when onNavigate is non-null, so the screen can be shown
    // without the floating navigation. innerPadding covers both bars, so the content is not drawn
    // underneath them.
    Scaffold(
        topBar = {
            CYGlassTopBar(
                title = "تاریخچه پیام‌ها",
                showBack = true,
                onBack = onBack
            )
        },
        bottomBar = {
            onNavigate?.let { navigate ->
                CYFloatingBottomNav(currentRoute = "history", onTabSelected = navigate)
            }
        },
        containerColor = AppColors.backgroundBaseDark
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = AppSpacing.spacing16),
            verticalArrangement = Arrangement.Top
        ) {
            // This gap separates the top bar from the chip row; the same 12dp spacing repeats
            // between every section below.
            Spacer(modifier = Modifier.height(AppSpacing.spacing12))

            // ========== Filter Chips ==========
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(scrollState),
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)
            ) {
                // Selection uses exact string equality. If selectedFilter holds a value that
                // matches none of these ids, no chip is highlighted.
                filterTabs.forEach { (id, label) ->
                    val isSelected = (uiState.selectedFilter == id)
                    // clip comes before background so the fill is rounded. clickable comes before
                    // padding, so the padded area is also part of the touch target, not only the
                    // label.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(16.dp))
                            .background(if (isSelected) AppColors.infoBlueDeep else AppColors.accentTeal)
                            .border(1.dp, if (isSelected) AppColors.infoBlue else AppColors.glassBorder, RoundedCornerShape(16.dp))
                            .clickable { viewModel.applyFilter(id) }
                            .padding(horizontal = AppSpacing.spacing12, vertical = 8.dp)
                    ) {
                        // The selected chip gets white bold text, and the others get
                        // secondary-coloured medium text. Together with the fill and border
                        // colours, this is the only visual sign of the active filter.
                        Text(
                            text = label,
                            color = if (isSelected) Color.White else AppColors.textSecondary,
                            style = AppTypography.labelMedium.copy(fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium)
                        )
                    }
                }
            }

            // This spacer separates the chips from the search bar.
            Spacer(modifier = Modifier.height(AppSpacing.spacing12))

            // ========== Search Input Bar ==========
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(AppColors.accentTeal)
                    .border(1.dp, AppColors.glassBorder, RoundedCornerShape(16.dp))
                    .padding(horizontal = AppSpacing.spacing12, vertical = 12.dp)
            ) {
                // The search bar holds only an icon and a Text. It displays uiState.searchQuery
                // and does not take input itself.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)
                ) {
                    // The search icon has a contentDescription, so accessibility services can
                    // announce it.
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = "جستجو",
                        modifier = Modifier.size(20.dp),
                        tint = AppColors.textSecondary
                    )
                    // isBlank treats a whitespace-only query as empty. For example, a query of "
                    // " shows the dimmed placeholder instead of blank space.
                    Text(
                        text = if (uiState.searchQuery.isBlank()) "جستجو در متن پیام‌ها..." else uiState.searchQuery,
                        color = if (uiState.searchQuery.isBlank()) AppColors.textSecondary.copy(alpha = 0.5f) else AppColors.textPrimary,
                        style = AppTypography.bodyMedium
                    )
                }
            }

            // This spacer separates the search bar from the results area.
            Spacer(modifier = Modifier.height(AppSpacing.spacing12))

            // ========== Results List or Empty State ==========
            if (uiState.filteredLogs.isEmpty()) {
                // The empty view is shown whenever filteredLogs is empty, whether no logs exist at
                // all or the filter and query match nothing. weight(1f) lets it take the height
                // left below the search bar.
                EmptyStateView(
                    title = "پیامی یافت نشد!",
                    subtitle = "هیچ پیامی با فیلتر یا عبارت جستجوی انتخابی یافت نشد.",
                    modifier = Modifier.weight(1f)
                )
            } else {
                // weight(1f) gives the list the remaining height under the chips and search bar,
                // so only the list scrolls while the controls stay in place.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)
                ) {
                    // Each log entry becomes one card. Its badge, retry button and platform rows
                    // are all computed from that entry alone.
                    items(
                        items = uiState.filteredLogs
                    ) { log ->
                        // Status Color logic based on success status
                        val isAllSuccess = (log.status == "success") || log.allPlatformsSucceeded
                        // This is worked out apart from isAllSuccess, so both can be true at once.
                        // For example, status "success" with a failed platform result gives a green
                        // badge and the retry button together.
                        val hasFailure = (log.status == "failed") || log.platformResults.any { !it.success }

                        // The badge has only two states. Any status other than "success" with
                        // allPlatformsSucceeded false takes the red branch. For example, status
                        // "scheduled" with allPlatformsSucceeded false gets the red colour.
                        val statusColor = if (isAllSuccess) AppColors.successGreen else AppColors.errorSoftRed
                        // The title follows the same single condition as the colour, so the text
                        // and colour of the badge always agree.
                        val statusTitle = if (isAllSuccess) "ارسال شده ✅" else "ناموفق ❌"

                        // The card shape and border match the chips and search bar, using a 20dp
                        // radius instead of 16dp.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(20.dp))
                                .background(AppColors.accentTeal)
                                .border(1.dp, AppColors.glassBorder, RoundedCornerShape(20.dp))
                                .padding(AppSpacing.spacing12)
                        ) {
                            // The card stacks, top to bottom: the status/time row, the post text,
                            // and the optional platform section.
                            Column(modifier = Modifier) {
                                // Top Row: Status badge & Timestamp
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // This row groups the badge and the relative time on one side,
                                    // while SpaceBetween in the parent pushes the retry button to
                                    // the other side.
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)
                                    ) {
                                        // Badge indicator
                                        Box(
                                            modifier = Modifier
                                                .clip(RoundedCornerShape(8.dp))
                                                .background(statusColor.copy(alpha = 0.15f))
                                                .border(0.5.dp, statusColor.copy(alpha = 0.4f), RoundedCornerShape(8.dp))
                                                .padding(horizontal = 8.dp, vertical = 3.dp)
                                        ) {
                                            // The badge text uses statusColor at full opacity over
                                            // a 15% tint of the same colour, with a 40% border.
                                            Text(
                                                text = statusTitle,
                                                color = statusColor,
                                                style = AppTypography.labelSmall.copy(fontWeight = FontWeight.Bold, fontSize = 10.sp)
                                            )
                                        }

                                        // ifBlank supplies a fixed fallback label whenever
                                        // formatTimeAgo returns an empty or blank string for
                                        // createdAt.
                                        Text(
                                            text = PersianDateUtils.formatTimeAgo(log.createdAt).ifBlank { "امروز" },
                                            color = AppColors.textSecondary,
                                            style = AppTypography.labelSmall
                                        )
                                    }

                                    // The retry button appears only when hasFailure is true, so
                                    // fully successful entries show no button.
                                    if (hasFailure) {
                                        // The retry id is the logId of the first failed platform
                                        // result, or else log.id. For example, results [ok,
                                        // failed(logId 42), failed(logId 43)] call retryPost(42).
                                        // Status "failed" with no failed results, or with a null
                                        // logId on the first failed result, calls
                                        // retryPost(log.id). Only one id is sent per tap.
                                        IconButton(
                                            onClick = { viewModel.retryPost(log.platformResults.firstOrNull { !it.success }?.logId ?: log.id) },
                                            modifier = Modifier.size(32.dp)
                                        ) {
                                            // The icon is 16dp inside a 32dp IconButton, so the
                                            // touch area is larger than the drawn glyph.
                                            Icon(
                                                imageVector = Icons.Default.Refresh,
                                                contentDescription = "تلاش مجدد",
                                                modifier = Modifier.size(16.dp),
                                                tint = AppColors.warningAmber
                                            )
                                        }
                                    }
                                }

                                // This spacer separates the status row from the post text.
                                Spacer(modifier = Modifier.height(AppSpacing.spacing8))

                                // Post snippet text
                                Text(
                                    text = log.text,
                                    color = Color.White,
                                    style = AppTypography.bodyMedium,
                                    maxLines = 4
                                )

                                // This spacer separates the post text from the platform section.
                                Spacer(modifier = Modifier.height(AppSpacing.spacing12))

                                // Platform Badge Icons & Error Reasons
                                if (log.platformResults.isNotEmpty()) {
                                    // The platform section is composed only when platformResults
                                    // is non-empty. Entries without per-platform results show just
                                    // the status, time and text.
                                    Column(
                                        modifier = Modifier,
                                        verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)
                                    ) {
                                        // 1. Horizontal Badge
                                        Row(
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8)
                                        ) {
                                            // One badge is drawn per result, in list order. Two
                                            // results for the same platform produce two badges.
                                            log.platformResults.forEach { result ->
                                                val meta = resolvePlatform(result.platform)
                                                // Successful platforms use the elevated glass
                                                // surface. Failed ones use a 10% red tint, so a
                                                // failed platform stands out even within a
                                                // successful entry.
                                                val bgColor = if (result.success) AppColors.glassSurfaceElevatedDark else AppColors.errorSoftRed.copy(alpha = 0.1f)
                                                // The border follows the same success split as the
                                                // fill: the plain glass border or a 40% red border.
                                                val borderColor = if (result.success) AppColors.glassBorder else AppColors.errorSoftRed.copy(alpha = 0.4f)

                                                // Each badge is a rounded row holding the platform
                                                // icon and its name, spaced 4dp apart.
                                                Row(
                                                    modifier = Modifier
                                                        .clip(RoundedCornerShape(10.dp))
                                                        .background(bgColor)
                                                        .border(0.5.dp, borderColor, RoundedCornerShape(10.dp))
                                                        .padding(horizontal = 8.dp, vertical = 4.dp),
                                                    verticalAlignment = Alignment.CenterVertically,
                                                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                                                ) {
                                                    // isActive is passed through so the icon can
                                                    // reflect the same per-platform result as the badge
                                                    // colours.
                                                    PlatformIcon(
                                                        platform = result.platform,
                                                        size = 18.dp,
                                                        isActive = result.success
                                                    )
                                                    // The label comes from resolvePlatform's faName for
                                                    // result.platform. Its colour repeats the success
                                                    // split: primary text or red.
                                                    Text(
                                                        text = meta.faName,
                                                        color = if (result.success) AppColors.textPrimary else AppColors.errorSoftRed,
                                                        style = AppTypography.labelSmall.copy(fontSize = 11.sp)
                                                    )
                                                }
                                            }
                                        }

                                        // 2. Error Details (List of failed platform reasons)
                                        log.platformResults.filter { !it.success && !it.error.isNullOrBlank() }.forEach { failedRes ->
                                            val meta = resolvePlatform(failedRes.platform)
                                            // An error row is drawn only for results that are
                                            // failed and have a non-blank error. A failed result
                                            // whose error is null or blank still gets a red badge
                                            // but no reason row.
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .clip(RoundedCornerShape(8.dp))
                                                    .background(AppColors.backgroundBaseDark.copy(alpha = 0.6f))
                                                    .padding(horizontal = 8.dp, vertical = 5.dp)
                                            ) {
                                                // Each reason row is an info icon followed by the
                                                // message, spaced 4dp apart.
                                                Row(
                                                    verticalAlignment = Alignment.CenterVertically,
                                                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                                                ) {
                                                    // contentDescription is null because the message
                                                    // text next to it already carries the meaning for
                                                    // accessibility.
                                                    Icon(
                                                        imageVector = Icons.Default.Info,
                                                        contentDescription = null,
                                                        modifier = Modifier.size(13.dp),
                                                        tint = AppColors.errorSoftRed
                                                    )
                                                    // The message joins the platform's faName and the
                                                    // raw error string from the result without trimming
                                                    // or shortening it.
                                                    Text(
                                                        text = "دلیل خطا در ${meta.faName}: ${failedRes.error}",
                                                        color = AppColors.textSecondary,
                                                        style = AppTypography.bodySmall.copy(fontSize = 11.sp)
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
