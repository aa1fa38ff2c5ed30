/*
 * Loads the saved user's post logs into a state flow and keeps a filtered copy for display.
 * Loading starts on construction and runs again after a successful retry. Each load reapplies the
 * stored filter and search query. applyFilter always works from the full list held in state, so
 * switching filters never loses logs.
 */
package ir.melrivia.app.ui.screens.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.melrivia.app.domain.model.PostLog
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import domain.AuthRepository
import domain.PostRepository
import app.util.Result2

@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val postRepository: PostRepository
) : ViewModel() {

    // === State ===
    private val _uiState = MutableStateFlow(HistoryUiState())
    val uiState = _uiState.asStateFlow()

    init {
        loadPostLogs()
    }

    // --- متد فیلتر کاربردی ---
    private fun filterLogs(logs: List<PostLog>, filter: String, search: String): List<PostLog> {
        // "failed" matches a log with any failed platform result or a "failed" status. The three
        // type filters need an exact type string, and any other value keeps every log.
        val filtered: List<PostLog> = when (filter) {
            "failed" -> logs.filter { log ->
                log.platformResults.any { !it.success } || log.status == "failed"
            }
            "normal" -> logs.filter { it.type == "normal" }
            "scheduled" -> logs.filter { it.type == "scheduled" }
            "auto_forward" -> logs.filter { it.type == "auto_forward" }
            else -> logs
        }

        // The search is a case-insensitive substring match on the text, skipped when the query is
        // blank.
        return if (search.isBlank()) {
            filtered
        } else {
            filtered.filter {
                it.text.contains(search, ignoreCase = true)
            }
        }
    }

    fun applyFilter(filter: String) {
        val currentState = _uiState.value

        // The search query is kept as is; only the filter changes.
        _uiState.value = _uiState.value.copy(
            filteredLogs = filterLogs(currentState.logs, filter, currentState.searchQuery),
            selectedFilter = filter
        )
    }

    // --- متد دریافت گزارش‌ها ---
    fun loadPostLogs() {
        // With no saved user nothing loads, and isLoading is not set.
        val user = authRepository.getSavedUser() ?: return
        _uiState.value = _uiState.value.copy(isLoading = true)

        viewModelScope.launch {
            val result = postRepository.getPostLogs(user.id)
            when (result) {
                is Result2.Success -> {
                    // A null value is treated as an empty list.
                    val posts = result.value ?: emptyList()
                    // The filter and query are read when the request finishes, so changes made
                    // while it ran are applied.
                    _uiState.value = _uiState.value.copy(
                        logs = posts,
                        // اعمال فیلترهای فعلی روی لیست جدید
                        filteredLogs = filterLogs(
                            logs = posts,
                            filter = _uiState.value.selectedFilter,
                            search = _uiState.value.searchQuery
                        ),
                        isLoading = false,
                        errorMessage = null
                    )
                }
                is Result2.Failure -> {
                    // On failure the old logs stay shown next to the error.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = result.message
                    )
                }
            }
        }
    }

    // --- متد ارسال مجدد پست ناموفق ---
    fun retryPost(logId: Int) {
        viewModelScope.launch {
            // Only a success reloads the list. A failure changes no state, so no error is shown.
            when (val result = postRepository.retryPost(logId)) {
                is Result2.Success -> {
                    loadPostLogs()
                }
                else -> {
                }
            }
        }
    }
}
