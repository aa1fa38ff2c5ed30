/*
 * Lays out the dashboard's scrollable body inside a pull-to-refresh container. The holder keeps
 * the dashboard State, the view model and one navigation callback. Content reads uiState.value for
 * each section, so a new dashboard state redraws the list, and a pull asks the view model to
 * reload. From top to bottom the sections are the header, an optional announcement, the plan,
 * quick stats, connected accounts and up to three recent sends, with a spacer at each end.
 */
package ir.melrivia.app.ui.screens.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import app.util.PersianDateUtils
import ir.melrivia.app.ui.components.CYGlassCard
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Holds the State itself rather than a snapshot of it, so each read in Content sees the current
 * dashboard state.
 */
internal class SwipeRefreshContent(
    private val uiState: State<DashboardUiState>,
    private val viewModel: DashboardViewModel,
    private val onNavigate: (String) -> Unit
) {

    @Composable
    fun Content(innerPadding: PaddingValues) {
        // The refresh indicator follows uiState.value.isLoading, and reading it here recomposes
        // this content whenever the dashboard state changes. A pull calls loadDashboard(true).
        SwipeRefresh(
            state = rememberSwipeRefreshState(uiState.value.isLoading),
            onRefresh = { viewModel.loadDashboard(true) },
            modifier = Modifier.padding(innerPadding)
        ) {
            // AppSpacing.spacing16 serves both as the side padding and as the gap between items.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = AppSpacing.spacing16),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing16)
            ) {
                // Together with the item gap, this spacer sets the space above the header.
                item { Spacer(modifier = Modifier.height(AppSpacing.spacing8)) }

                // The header holder receives the State itself and draws through renderItem on this
                // item scope.
                item {
                    DashboardHeaderItem(
                        uiState = uiState,
                        onNavigate = onNavigate
                    ).renderItem(this)
                }

                // The server's announcement, while it is active.
                val announcement = uiState.value.announcement
                // Both checks must pass. An active announcement with a blank message adds no item
                // at all, so no empty card appears.
                if (announcement.active && announcement.message.isNotBlank()) {
                    item {
                        CYGlassCard(modifier = Modifier.fillMaxWidth(), borderColor = AppColors.infoBlue) {
                            Column(Modifier.padding(AppSpacing.spacing16), verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing4)) {
                                Text(announcement.title, style = AppTypography.titleMedium.copy(fontWeight = FontWeight.Bold), color = AppColors.textPrimary)
                                Text(announcement.message, style = AppTypography.bodyMedium, color = AppColors.textSecondary)
                            }
                        }
                    }
                }

                // Plan and quick stats follow the header's pattern: a holder built from the same
                // callback and State, drawn against this item scope.
                item {
                    PlanItemContent(
                        onNavigate = onNavigate,
                        uiState = uiState
                    ).PlanItemContent(this)
                }

                item {
                    QuickStatsRow(
                        onNavigate = onNavigate,
                        uiState = uiState
                    ).QuickStatsContent(this)
                }

                item {
                    // The section gives back an object rather than a string, and only its route is
                    // passed on to onNavigate.
                    ConnectedAccountsSection(
                        uiState = uiState,
                        onNavigate = { onNavigate(it.route) }
                    )
                }

                // Recent Send Activity
                item {
                    Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing12)) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text("ارسال‌های اخیر", style = AppTypography.titleMedium.copy(fontWeight = FontWeight.Bold), color = AppColors.textPrimary)
                            // Tapping the link opens the history route, which is the same target
                            // every recent card uses.
                            Text(
                                "مشاهده همه",
                                style = AppTypography.labelMedium,
                                color = AppColors.infoBlue,
                                modifier = Modifier.clickable { onNavigate(Route.HistoryRoute.route) }
                            )
                        }

                        if (uiState.value.recentLogs.isNotEmpty()) {
                            // Only the first three logs are shown, in the list's own order. A list
                            // of five shows items 0 to 2.
                            uiState.value.recentLogs.take(3).forEach { log ->
                                val title = log.text.lines().firstOrNull { it.isNotBlank() }?.take(30) ?: "معرفی محصول جدید 🚀"
                                // A log with no platform results still counts as one channel, so
                                // the label never reads zero. Three results give 3.
                                val channelsCount = if (log.platformResults.isEmpty()) 1 else log.platformResults.size
                                // A blank result from formatTimeAgo is replaced by a fixed
                                // fallback label.
                                val dateText = PersianDateUtils.formatTimeAgo(log.createdAt).ifBlank { "امروز" }
                                // The count is converted to Persian digits before it is joined
                                // with the date text.
                                val statusLabel = "به ${PersianDateUtils.toPersianDigits(channelsCount)} کانال ارسال شد • $dateText"
                                // A log without platform results is shown as successful only
                                // when its status is "success".
                                val isSuccessValue = log.status == "success" || log.allPlatformsSucceeded
                                
                                // Each card leads to the history route as a whole, not to its own
                                // log.
                                RecentPostCard(
                                    title = title,
                                    subtitle = statusLabel,
                                    isSuccess = isSuccessValue,
                                    onClick = { onNavigate(Route.HistoryRoute.route) }
                                )
                            }
                        } else {
                            // With no logs, a line says so rather than a card for a send that
                            // never happened.
                            Text("هنوز پیامی ارسال نشده است.", style = AppTypography.bodyMedium, color = AppColors.textSecondary)
                        }
                    }
                }

                // This bottom spacer leaves room after the last section at the end of the list.
                item { Spacer(modifier = Modifier.height(AppSpacing.spacing24)) }
            }
        }
    }
}
