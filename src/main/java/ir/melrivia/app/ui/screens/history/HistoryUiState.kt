/*
 * Immutable UI state for the history screen, holding all post logs, the filtered subset, filter
 * and search input, the retention notice, and loading and error status.
 */
package ir.melrivia.app.ui.screens.history

import ir.melrivia.app.domain.model.PostLog

data class HistoryUiState(
    val logs: List<PostLog> = emptyList(),
    val filteredLogs: List<PostLog> = emptyList(),
    val selectedFilter: String = "all",
    val searchQuery: String = "",
    val showRetentionNotice: Boolean = true,
    val retentionPeriodText: String = "یک هفته",
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
