/*
 * Renders the post statistics screen. StatsScreen collects the view model's state with lifecycle
 * awareness, starts loadStats on entry, and runs it again from the refresh button or the error
 * action. It then shows one of three things: a full-page spinner, a full-page error view, or the
 * list body. The top bar and bottom navigation send route strings out through the caller's
 * onNavigate callback. StatSummaryCard, ScheduledPostCard and PostLogDetailCard are internal
 * building blocks for that body. The log card works out a status colour and label from the log's
 * overall status and its per-platform results, and offers a retry for each failed platform entry.
 */
package ir.melrivia.app.ui.screens.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.material.icons.filled.Analytics
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Dataset
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.HistoryEdu
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.util.PersianDateUtils

import ir.melrivia.app.domain.model.PostLog
import ir.melrivia.app.domain.model.PostResult
import ir.melrivia.app.domain.model.ScheduledPost
import ir.melrivia.app.ui.components.CYFloatingBottomNav
import ir.melrivia.app.ui.components.EmptyStateView
import ir.melrivia.app.ui.components.PlatformIcon
import ir.melrivia.app.ui.components.SectionHeader
import ir.melrivia.app.ui.components.resolvePlatform
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Entry composable for the stats route. The view model comes from Hilt by default, so callers
 * normally pass only onNavigate. Every route change goes back to the caller as a route string
 * rather than being handled here.
 */
@Composable
fun StatsScreen(
    viewModel: StatsViewModel = hiltViewModel(),
    onNavigate: (String) -> Unit
) {
    // The State holder is kept as well as the delegated value below, because the list body
    // receives the holder itself rather than an unwrapped snapshot of the state.
    val uiStateHolder = viewModel.state.collectAsStateWithLifecycle()
    val uiState by uiStateHolder

    // Initial load
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once each time the screen enters composition, not on every
        // recomposition. Later reloads come only from the refresh button and the error view's
        // action.
        viewModel.loadStats()
    }

    Scaffold(
        topBar = {
            StatsTopBar(
                onBackClick = { onNavigate(Route.DashboardRoute.route) },
                onRefreshClick = { viewModel.loadStats() }
            )
        },
        bottomBar = {
            CYFloatingBottomNav(
                currentRoute = Route.StatsRoute.route,
                onTabSelected = onNavigate
            )
        },
        containerColor = AppColors.backgroundBaseDark
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = AppSpacing.spacing16),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)
        ) {
            // Branch order matters. If isLoading and errorMessage are both set while both lists
            // are empty, the spinner wins. If either list has items, the content branch is used
            // even during a reload or after an error, so existing data stays on screen instead of
            // being replaced.
            when {
                // The full-page spinner appears only on a cold load. Example: with isLoading true,
                // two filtered logs and no scheduled posts, this condition is false and the list
                // is shown instead.
                uiState.isLoading && uiState.filteredLogs.isEmpty() && uiState.scheduledPosts.isEmpty() -> {
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 150.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(
                                color = AppColors.infoBlue,
                                strokeWidth = 4.dp
                            )
                        }
                    }
                }

                // An error takes over the whole page only when there is nothing else to show.
                // Otherwise the content branch handles the state.
                uiState.errorMessage != null && uiState.filteredLogs.isEmpty() && uiState.scheduledPosts.isEmpty() -> {
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 80.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // uiState is a delegated property, so the compiler cannot smart-cast
                            // errorMessage to non-null even inside this branch. That is why the
                            // elvis fallback is needed for the subtitle type. Its action retries
                            // by calling the same loadStats as the first load.
                            EmptyStateView(
                                icon = Icons.Default.ErrorOutline,
                                title = "خطا در دریافت اطلاعات گزارشات",
                                subtitle = uiState.errorMessage ?: "ارتباط با سرور تحلیل‌گر خطا داده است.",
                                actionLabel = "بارگذاری مجدد اطلاعات",
                                onAction = { viewModel.loadStats() }
                            )
                        }
                    }
                }

                else -> {
                    // The list body (messages, totals and success rate, tabs, platform/status filters, logs with
                    // retry, scheduled posts with delete) is built by StatsLazyColumnContent.
                    StatsLazyColumnContent(uiStateHolder, viewModel)(this)
                }
            }
        }
    }
}

/**
 * Custom top bar laid out as a single row with three parts: a back button, a title, and a refresh
 * button spread to the two ends. Both buttons only forward their clicks; the screen decides what
 * they do.
 */
@Composable
private fun StatsTopBar(
    onBackClick: () -> Unit,
    onRefreshClick: () -> Unit
) {
    // Reads the current status-bar inset so the bar's content starts below the system status bar.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Enforces a minimum top offset. Any inset under 20dp is replaced by 24dp, while larger insets
    // are used as they are. For example, 0dp becomes 24dp and 28dp stays 28dp.
    val adjustedPadding = if (statusBarPadding < 20.dp) 24.dp else statusBarPadding

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.backgroundBaseDark)
            .padding(top = adjustedPadding)
            .padding(horizontal = AppSpacing.spacing16, vertical = AppSpacing.spacing12)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The modifier order gives a 42dp hit area, then clips it to a circle before the
            // background and border are drawn, so both follow the round shape.
            IconButton(
                onClick = onBackClick,
                modifier = Modifier
                    .size(42.dp)
                    .clip(CircleShape)
                    .background(AppColors.glassSurfaceElevatedDark)
                    .border(1.dp, AppColors.glassBorder, CircleShape)
            ) {
                // The auto-mirrored forward arrow flips with the layout direction, so its visual
                // direction follows the current locale's reading order.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                    contentDescription = "بازگشت",
                    tint = AppColors.textPrimary
                )
            }

            Text(
                text = "📂 گزارشات و مدیریت ارسال‌ها",
                color = Color.White,
                style = AppTypography.titleLarge.copy(fontSize = 17.sp, fontWeight = FontWeight.Bold)
            )

            IconButton(
                onClick = onRefreshClick,
                modifier = Modifier
                    .size(42.dp)
                    .clip(CircleShape)
                    .background(AppColors.glassSurfaceElevatedDark)
                    .border(1.dp, AppColors.glassBorder, CircleShape)
            ) {
                Icon(
                    imageVector = Icons.Default.Refresh,
                    contentDescription = "به‌روزرسانی",
                    tint = AppColors.textPrimary
                )
            }
        }
    }
}

/**
 * Small metric tile made of a title, a tinted icon badge, a large value and a one-line subtitle.
 * Its modifier parameter lets the caller set its width, for example when placing several tiles in
 * a row.
 */
@Composable
internal fun StatSummaryCard(
    title: String,
    value: String,
    subtitle: String,
    icon: ImageVector,
    accentColor: Color,
    modifier: Modifier = Modifier
) {
    // The clip comes before the background and border, so all three share the 20dp rounded shape.
    // The padding is applied last, so it sits inside the border.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(AppColors.accentTeal)
            .border(1.dp, AppColors.glassBorder, RoundedCornerShape(20.dp))
            .padding(AppSpacing.spacing12)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = AppColors.textSecondary,
                    style = AppTypography.labelSmall
                )
                // The icon badge reuses accentColor at 12% alpha as its fill and at full strength
                // as the icon tint, so a single colour parameter themes both.
                Box(
                    modifier = Modifier
                        .size(34.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(accentColor.copy(alpha = 0.12f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        tint = accentColor,
                        modifier = Modifier.size(18.dp)
                    )
                }
            }

            Text(
                text = value,
                color = Color.White,
                style = AppTypography.headlineSmall.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold)
            )

            // Limited to one line so that tiles with long subtitles keep the same height as their
            // neighbours.
            Text(
                text = subtitle,
                color = AppColors.textSecondary,
                style = AppTypography.bodySmall.copy(fontSize = 10.5.sp),
                maxLines = 1
            )
        }
    }
}

/**
 * Card for a post that has not been published yet. It shows the scheduled time, the text, the
 * number of target channels and a fixed pending badge. Deletion is passed back to the caller
 * through onDelete; the card keeps no state of its own.
 */
@Composable
internal fun ScheduledPostCard(
    post: ScheduledPost,
    onDelete: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(AppColors.accentTeal)
            .border(1.dp, AppColors.infoBlue.copy(alpha = 0.35f), RoundedCornerShape(18.dp))
            .padding(AppSpacing.spacing12)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.Schedule,
                        contentDescription = null,
                        tint = AppColors.infoBlue,
                        modifier = Modifier.size(16.dp)
                    )
                    // The scheduled timestamp is formatted by PersianDateUtils.formatDateTime and
                    // placed after a fixed label inside the same string.
                    Text(
                        text = "⏰ زمان ارسال: ${PersianDateUtils.formatDateTime(post.scheduledAt)}",
                        color = AppColors.infoBlue,
                        style = AppTypography.labelMedium.copy(fontWeight = FontWeight.Bold)
                    )
                }

                // A 30dp button holding a 15dp icon keeps the delete action compact next to the
                // time row. The click only calls onDelete.
                IconButton(
                    onClick = onDelete,
                    modifier = Modifier.size(30.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.DeleteOutline,
                        contentDescription = "حذف زمانی‌بندی",
                        tint = AppColors.errorSoftRed,
                        modifier = Modifier.size(15.dp)
                    )
                }
            }

            // ifBlank replaces empty or whitespace-only text with a fixed placeholder, so
            // media-only posts still show a body line. The text is capped at three lines.
            Text(
                text = post.text.ifBlank { "[رسانه بدون متن]" },
                color = Color.White,
                style = AppTypography.bodyMedium,
                maxLines = 3
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The count is the size of channelIds converted to Persian digits. For example,
                // three channel ids show as the Persian digit three followed by the channel label.
                Text(
                    text = "تعداد مقاصد انتشار: ${PersianDateUtils.toPersianDigits(post.channelIds.size)} کانال",
                    color = AppColors.textSecondary,
                    style = AppTypography.bodySmall
                )
                
                // The pending badge is always shown. Nothing in this card checks the post's state
                // before displaying it.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(AppColors.greyBlue.copy(alpha = 0.15f))
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                ) {
                    Text(
                        text = "در انتظار ارسال",
                        color = AppColors.greyBlue,
                        style = AppTypography.labelSmall.copy(fontSize = 10.sp, fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
    }
}

/**
 * Detailed card for one publishing log. It shows the overall status tag, relative time, log id,
 * text, an optional media tag, and one row per platform result. onRetry receives the platform
 * entry's logId, not the card's log.id.
 */
@Composable
internal fun PostLogDetailCard(
    log: PostLog,
    onRetry: (Int) -> Unit
) {
    // Compute status flags
    val allSuccess = log.allPlatformsSucceeded
    // A failure is flagged when the overall status is anything other than "success", or when any
    // single platform result failed. This flag only changes the card border to red-tinted; it does
    // not affect the status tag.
    val hasFailure = log.status != "success" || log.platformResults.any { !it.success }

    // Used as the middle tier: when at least one platform succeeded but the log is not fully
    // successful, the card counts as a partial send.
    val anySuccess = log.platformResults.any { it.success }

    // Three tiers, checked in order. Example: status "partial" with results [success, failure] and
    // allPlatformsSucceeded false gives amber. The same results with status "success" give green,
    // while hasFailure still turns the border red.
    val statusColor = when {
        allSuccess || log.status == "success" -> AppColors.successGreen
        anySuccess -> AppColors.warningAmberAlt
        else -> AppColors.errorSoftRed
    }

    // Uses exactly the same conditions as statusColor, so the label text and its colour always
    // match. Any change to one should be made to the other.
    val statusLabel = when {
        allSuccess || log.status == "success" -> "ارسال موفق ✓"
        anySuccess -> "ارسال ناقص ⚠️"
        else -> "ناموفق ✕"
    }

    // The border colour depends on hasFailure, not on statusColor. This means a green-labelled log
    // can still have a red-tinted border when one of its platforms failed.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(AppColors.accentTeal)
            .border(
                1.dp,
                if (hasFailure) AppColors.errorSoftRed.copy(alpha = 0.35f) else AppColors.glassBorder,
                RoundedCornerShape(18.dp)
            )
            .padding(AppSpacing.spacing12)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Top task summary tag & Timestamp line
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Status label tag
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(statusColor.copy(alpha = 0.15f))
                            .border(0.5.dp, statusColor.copy(alpha = 0.4f), RoundedCornerShape(8.dp))
                            .padding(horizontal = 8.dp, vertical = 3.dp)
                    ) {
                        Text(
                            text = statusLabel,
                            color = statusColor,
                            style = AppTypography.labelSmall.copy(fontSize = 10.5.sp, fontWeight = FontWeight.Bold)
                        )
                    }

                    // Date time
                    Text(
                        text = PersianDateUtils.formatTimeAgo(log.createdAt).ifBlank { "امروز" },
                        color = AppColors.textSecondary,
                        style = AppTypography.labelSmall
                    )
                }

                // The log id is shown after a hash sign in Persian digits, at half alpha so it
                // reads as secondary information.
                Text(
                    text = "#${PersianDateUtils.toPersianDigits(log.id)}",
                    color = AppColors.textSecondary.copy(alpha = 0.5f),
                    style = AppTypography.labelSmall.copy(fontWeight = FontWeight.Bold)
                )
            }

            // Original text snippet
            Text(
                text = log.text,
                color = Color.White,
                style = AppTypography.bodyMedium,
                maxLines = 4
            )

            // Attached Media/Files details lines
            if (!log.mediaUrl.isNullOrBlank()) {
                // This tag is shown only when mediaUrl is neither null nor blank. An empty-string
                // URL counts as no media.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(AppColors.infoBlueDeep.copy(alpha = 0.15f))
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    // mediaType is shown inside the parentheses; when it is null, a fixed generic
                    // file label is used instead.
                    Text(
                        text = "📎 پیوست رسانه (${log.mediaType ?: "فایل"})",
                        color = AppColors.infoBlue,
                        style = AppTypography.labelSmall.copy(fontSize = 10.sp)
                    )
                }
            }

            // Channel targets listing
            HorizontalDivider(color = AppColors.glassBorder.copy(alpha = 0.25f))

            // One entry per element of platformResults, in list order. An empty list leaves only
            // the divider above with nothing under it.
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // Each entry combines resolvePlatform metadata, used for the display name, with
                // the result's own success flag, which drives the row's background, border, icon
                // state and status text.
                log.platformResults.forEach { platformRes ->
                    val platMeta = resolvePlatform(platformRes.platform)
                    val success = platformRes.success

                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(10.dp))
                                .background(
                                    if (success) AppColors.glassSurfaceElevatedDark else AppColors.errorSoftRed.copy(alpha = 0.08f)
                                )
                                .border(
                                    0.5.dp,
                                    if (success) AppColors.glassBorder else AppColors.errorSoftRed.copy(alpha = 0.35f),
                                    RoundedCornerShape(10.dp)
                                )
                                .padding(horizontal = 10.dp, vertical = 6.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(6.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                PlatformIcon(
                                    platform = platformRes.platform,
                                    size = 18.dp,
                                    isActive = success
                                )
                                // ifBlank falls back to the raw platform string when the resolved
                                // display name is empty, so unknown platforms still show an
                                // identifier.
                                Text(
                                    text = platMeta.faName.ifBlank { platformRes.platform },
                                    color = Color.White,
                                    style = AppTypography.bodySmall.copy(fontSize = 12.sp, fontWeight = FontWeight.Bold)
                                )
                                
                                // Badge marking the source platform
                                if (platformRes.isSource) {
                                    // The reference badge appears only on entries whose isSource
                                    // is true. That marks the platform the post came from, as
                                    // opposed to the ones it was sent on to.
                                    Box(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(4.dp))
                                            .background(AppColors.infoBlue.copy(alpha = 0.15f))
                                            .padding(horizontal = 4.dp, vertical = 1.dp)
                                    ) {
                                        Text(
                                            text = "مرجع",
                                            color = AppColors.infoBlue,
                                            style = AppTypography.labelSmall.copy(fontSize = 9.sp)
                                        )
                                    }
                                }
                            }

                            Row(
                                horizontalArrangement = Arrangement.spacedBy(6.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The success flag alone chooses the text and colour here. The
                                // log-level status plays no part at the row level.
                                Text(
                                    text = if (success) "ارسال شد ✓" else "خطا ✕",
                                    color = if (success) AppColors.successGreen else AppColors.errorSoftRed,
                                    style = AppTypography.labelSmall.copy(fontSize = 11.sp, fontWeight = FontWeight.Bold)
                                )

                                // Retry button for a failed channel post
                                if (!success && platformRes.logId > 0) {
                                    // Retry appears only for a failed entry that has a positive
                                    // logId. An entry with a logId of zero or less shows the error
                                    // text but no button. Because clickable comes before padding,
                                    // the padded area is part of the touch target, while the clip
                                    // keeps the ripple inside the rounded corners.
                                    Box(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(6.dp))
                                            .background(AppColors.infoBlue.copy(alpha = 0.15f))
                                            .border(0.5.dp, AppColors.infoBlue.copy(alpha = 0.5f), RoundedCornerShape(6.dp))
                                            .clickable { onRetry(platformRes.logId) }
                                            .padding(horizontal = 6.dp, vertical = 2.dp)
                                    ) {
                                        Row(
                                            horizontalArrangement = Arrangement.spacedBy(3.dp),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            Icon(
                                                imageVector = Icons.Default.Refresh,
                                                contentDescription = "تلاش مجدد",
                                                tint = AppColors.infoBlue,
                                                modifier = Modifier.size(12.dp)
                                            )
                                            Text(
                                                text = "ارسال مجدد",
                                                color = AppColors.infoBlue,
                                                style = AppTypography.labelSmall.copy(fontSize = 10.sp)
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        // Error log details notice
                        if (!success && !platformRes.error.isNullOrBlank()) {
                            // This detail box is shown only for failed entries that carry a
                            // non-blank error string. A failure without a message gets only the
                            // red row styling.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(AppColors.backgroundBaseDark.copy(alpha = 0.6f))
                                    .padding(horizontal = 10.dp, vertical = 6.dp)
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.Info,
                                        contentDescription = null,
                                        tint = AppColors.errorSoftRed,
                                        modifier = Modifier.size(14.dp).padding(top = 1.dp)
                                    )
                                    // The message combines the resolved platform display name with
                                    // the raw error text from the result. lineHeight is set
                                    // explicitly so that wrapped error lines stay evenly spaced
                                    // next to the top-aligned icon.
                                    Text(
                                        text = "دلیل خطا در ${platMeta.faName}: ${platformRes.error}",
                                        color = AppColors.textSecondary,
                                        style = AppTypography.bodySmall.copy(fontSize = 11.sp),
                                        lineHeight = 17.sp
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
