/*
 * Builds the schedule screen as one scrolling list: a top spacer, a header, a filter row, then
 * either the scheduled post cards or an empty-state card, and a bottom spacer. The post list comes
 * from the UI state and is narrowed by the shared selectedFilter value, so changing that state
 * recomposes the list with a new subset. Deleting goes back to the view model by post id, and the
 * empty state's button navigates to the composer route through onNavigate.
 */
package ir.melrivia.app.ui.screens.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.ui.components.GradientButton
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * Reads selectedFilter.value while building the list, so any write to that state by the filter row
 * triggers recomposition here.
 */
@Composable
private fun ScheduleScreenContent(
    viewModel: ScheduleViewModel,
    uiState: ScheduleUiState,
    filters: List<String>,
    selectedFilter: MutableState<String>,
    onNavigate: (String) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = AppSpacing.spacing32),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.compactSpacing8)
    ) {
        item { Spacer(modifier = Modifier.height(AppSpacing.spacing16)) }
        // The header gets uiState wrapped with rememberUpdatedState, so it reads the latest state
        // through a State holder rather than a captured snapshot.
        item { ScheduleHeaderItem(viewModel, rememberUpdatedState(uiState)).ItemContent(this) }
        item { FilterRowItem(filters, selectedFilter).ItemContent(this) }
        // Day-filtered posts take priority, but when that list is empty the full scheduled list is
        // shown instead, so an empty day never yields an empty list on its own.
        val postsToShow = if (uiState.filteredDayPosts.isNotEmpty()) uiState.filteredDayPosts else uiState.scheduledPosts
        // Each status label accepts two spellings of its status, and any other label keeps every
        // post. For example, with the queue label selected and statuses pending, sent and queued,
        // two posts remain.
        val filteredPosts = postsToShow.filter {
            when (selectedFilter.value) {
                "ارسال‌شده" -> it.status == "sent" || it.status == "success"
                "در صف ارسال" -> it.status == "pending" || it.status == "queued"
                "لغو شده" -> it.status == "cancelled" || it.status == "canceled"
                else -> true
            }
        }
        if (filteredPosts.isNotEmpty()) {
            // Each card captures its own post.id, so delete acts on the post that card shows.
            items(filteredPosts) { post ->
                ScheduledPostCard(
                    post = post,
                    onDelete = { viewModel.deletePost(post.id) }
                )
            }
        } else {
            // Shown whenever filtering leaves nothing, including when a status filter excludes
            // every post that exists.
            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(20.dp))
                        .background(AppColors.glassSurfaceLight)
                        .border(1.dp, AppColors.glassBorder, RoundedCornerShape(20.dp))
                        .padding(vertical = 36.dp, horizontal = 20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text("📅", fontSize = 36.sp)
                        Text(
                            "هیچ پست زمان‌بندی‌شده‌ای یافت نشد",
                            color = Color.White,
                            style = AppTypography.defaultTypography.titleMedium.copy(fontWeight = FontWeight.Bold)
                        )
                        Text(
                            "برای تنظیم و ارسال خودکار پست در زمان‌های آینده، روی دکمه زیر کلیک کنید.",
                            color = AppColors.textSecondary,
                            style = AppTypography.defaultTypography.bodySmall,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // Opens the composer screen through the caller's navigation callback.
                        GradientButton("➕ زمان‌بندی پست جدید", onClick = { onNavigate(Route.ComposerRoute.route) }, height = 40.dp)
                    }
                }
            }
        }
        // Bottom spacing keeps the last item from ending flush with the screen edge.
        item { Spacer(modifier = Modifier.height(AppSpacing.spacing72)) }
    }
}
