/*
 * Renders the notifications list as a Compose screen driven by NotificationsViewModel. The screen
 * collects the view model's state, asks it to load on first composition and on pull-to-refresh,
 * and draws one card per notification. Unread cards get a brighter border, an elevated surface and
 * a red dot. Tapping a card, or the top-bar action, sends mark-read calls back to the view model,
 * and the new state then flows back through the collected state and recomposes the list.
 */
package ir.melrivia.app.ui.screens.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material.icons.filled.PhonelinkSetup
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.util.PersianDateUtils
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import ir.melrivia.app.ui.components.CYGlassTopBar
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Needs a view model whose state exposes isLoading and notifications. onBack is only forwarded to
 * the top bar's back control.
 */
@Composable
fun NotificationsScreen(
    viewModel: NotificationsViewModel,
    onBack: () -> Unit
) {
    // The state is collected only while the lifecycle is at least STARTED, so the list stops
    // updating in the background and resumes on return.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // Passing isLoading on every recomposition keeps the refresh indicator matched to the loading
    // flag rather than to the swipe gesture alone.
    val swipeRefreshState = rememberSwipeRefreshState(uiState.isLoading)

    // The Unit key runs the load once per entry into composition, not on each recomposition. After
    // that, reloads come from the swipe handler below.
    LaunchedEffect(Unit) {
        viewModel.loadNotifications()
    }

    // The action button calls markAllRead without a confirmation step. innerPadding from the
    // Scaffold is applied to SwipeRefresh so the list starts below the top bar.
    Scaffold(
        topBar = {
            CYGlassTopBar(
                title = "اعلان\u200cها",
                showBack = true,
                onBack = onBack,
                actions = { TextButton(
            onClick = { viewModel.markAllRead() },
            content = NotificationsScreenSingletons.markAllReadButton
        ) }
            )
        },
        containerColor = AppColors.backgroundBase
    ) { innerPadding ->
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = { viewModel.loadNotifications() },
            modifier = Modifier.padding(innerPadding)
        ) {
            // Horizontal padding sits on the list itself, so every card and the empty state share
            // the same side inset.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = AppSpacing.spacing16),
            ) {
                // This leading spacer item is emitted in both branches, so the first card or the
                // empty state never touches the top bar.
                item(content = NotificationsScreenSingletons.spacerItem)

                val notifications = uiState.notifications
                // The empty state depends only on the list, not on isLoading, so it shows whenever
                // notifications is empty, including during a load.
                if (notifications.isEmpty()) {
                    item(content = NotificationsScreenSingletons.emptyState)
                } else {
                    // Rows are identified by position alone. The contentType lambda returns null
                    // for every index, so all rows report the same content type.
                    items(notifications.size, contentType = { null }) { index ->
                        val notif = notifications[index]
                        // An unread item gets the sky-blue border at half alpha; a read item falls
                        // back to the plain glass border.
                        val borderColor =
                            if (!notif.isRead) AppColors.blueSky.copy(alpha = 0.5f)
                            else AppColors.glassBorder
                        val bgColor =
                            if (!notif.isRead) AppColors.glassSurfaceElevated
                            else AppColors.glassSurface
                        // One shape is shared by clip and border so the background corners and the
                        // outline line up.
                        val shape = RoundedCornerShape(16.dp)
                        // Modifier order matters here. Clip comes before background so the fill is
                        // rounded. Clickable comes before padding so the padded area is also
                        // tappable. Every tap calls markRead with the item's id, even when the
                        // item is already read.
                        Box(
                        modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .background(bgColor)
                    .border(1.dp, borderColor, shape)
                    .clickable { viewModel.markRead(notif.id) }
                    .padding(AppSpacing.spacing16),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // With spacedBy between children plus the explicit Spacer, the gap
                            // between body and meta row is spacing8 + spacing4 + spacing8.
                            Column(
                                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                            ) {
                                // Title row on one side and unread dot on the other, pushed apart
                                // by SpaceBetween.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // weight(1f) lets the icon and title take the remaining width,
                                    // so a long title wraps instead of pushing the unread dot off
                                    // the card.
                                    Row(
                                        modifier = Modifier.weight(1f),
                                        horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing8),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Map the notification category to a themed icon and tint.
                                        val (iconVec, iconTint) = when (notif.iconType) {
                                            "success" -> Icons.Default.Check to AppColors.successGreen
                                            "error" -> Icons.Default.Warning to AppColors.errorSoftRed
                                            "warning" -> Icons.Default.Warning to AppColors.warmWhite
                                            "platform" -> Icons.Default.PhonelinkSetup to AppColors.blueSky
                                            else -> Icons.Default.AutoAwesome to AppColors.blueSky
                                        }
                                        // The icon is decorative, so it has no content
                                        // description.
                                        Icon(
                                            iconVec,
                                            contentDescription = null,
                                            modifier = Modifier.size(20.dp),
                                            tint = iconTint
                                        )
                                        // The title is capped at two lines; the body below has no
                                        // cap.
                                        Text(
                                            notif.title,
                                            color = AppColors.textPrimary,
                                            maxLines = 2,
                                            style = AppTypography.titleMedium
                                        )
                                    }
                                    // The 8dp dot appears only for unread items, giving a second
                                    // unread cue besides the border and surface.
                                    if (!notif.isRead) {
                                        Box(
                                            modifier = Modifier
                                                .size(8.dp)
                                                .clip(CircleShape)
                                                .background(AppColors.errorSoftRed)
                                        )
                                    }
                                }
                                // The body is shown in full, in the secondary text color.
                                Text(
                                    notif.body,
                                    color = AppColors.textSecondary,
                                    style = AppTypography.bodyMedium
                                )
                                // Time ago + link type badge
                                Spacer(modifier = Modifier.height(AppSpacing.spacing4))
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // isNotBlank treats empty and whitespace-only timestamps
                                    // alike, so either one shows the fixed system label instead of
                                    // a relative time.
                                    val timeAgoText = if (notif.timestamp.isNotBlank()) {
                                        "⏰ ${PersianDateUtils.formatTimeAgo(notif.timestamp)}"
                                    } else {
                                        "📢 سیستمی"
                                    }
                                    // The label style is narrowed to 11sp so the meta row stays
                                    // smaller than the body.
                                    Text(
                                        timeAgoText,
                                        color = AppColors.textDisabled,
                                        style = AppTypography.labelSmall.copy(fontSize = 11.sp)
                                    )
                                    // A null linkType hides the badge entirely.
                                    if (notif.linkType != null) {
                                        // Only the badge background is tinted, at 0.15 alpha of
                                        // the sky color.
                                        Box(
                                            modifier = Modifier
                                                .clip(RoundedCornerShape(8.dp))
                                                .background(AppColors.blueSky.copy(alpha = 0.15f))
                                                .padding(horizontal = AppSpacing.spacing8, vertical = 2.dp),
                                            contentAlignment = Alignment.TopStart
                                        ) {
                                            Row(
                                                horizontalArrangement = Arrangement.spacedBy(2.dp),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                // Same decorative-icon rule as above.
                                                Icon(
                                                    Icons.Default.OpenInNew,
                                                    contentDescription = null,
                                                    modifier = Modifier.size(12.dp),
                                                    tint = AppColors.blueSky
                                                )
                                                // Only the exact value "external" selects the
                                                // external label; any other non-null value, for
                                                // example "screen" or "", gets the internal-page
                                                // label.
                                                Text(
                                                    if (notif.linkType == "external") "لینک خارجی" else "صفحه داخلی",
                                                    color = AppColors.blueSky,
                                                    style = AppTypography.labelSmall.copy(fontSize = 10.sp)
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The spacer lives inside each item, so a 12-step gap also follows the
                        // last card.
                        Spacer(modifier = Modifier.height(AppSpacing.spacing12))
                    }
                }
            }
        }
    }
}
