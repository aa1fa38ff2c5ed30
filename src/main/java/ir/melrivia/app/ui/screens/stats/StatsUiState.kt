/*
 * Holds one immutable snapshot of the stats screen; defaults give the history tab, no logs or
 * posts, both filters at "all" and a 100 success rate.
 */
package ir.melrivia.app.ui.screens.stats

import ir.melrivia.app.domain.model.PostLog
import ir.melrivia.app.domain.model.ScheduledPost

/**
 * The stats list renders filteredLogs, not allLogs, and picks its view from selectedSubTab.
 */
data class StatsUiState(
    val isLoading: Boolean = false,
    val selectedSubTab: String = "history",

    val allLogs: List<PostLog> = emptyList(),
    val filteredLogs: List<PostLog> = emptyList(),
    val scheduledPosts: List<ScheduledPost> = emptyList(),

    val searchQuery: String = "",
    val selectedPlatformFilter: String = "all",
    val selectedStatusFilter: String = "all",

    val totalPosts: Int = 0,
    val successPosts: Int = 0,
    val failedPosts: Int = 0,
    val successRate: Int = 100,

    val activeChannelsCount: Int = 0,
    val connectedMessengersCount: Int = 0,

    val platformStats: List<Any> = emptyList(),

    val errorMessage: String? = null,
    val actionMessage: String? = null
)
