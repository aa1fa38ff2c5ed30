/*
 * Builds the state for a statistics screen and exposes it as one StateFlow: loadStats fetches post
 * logs, reference channels and scheduled posts for the saved user and derives counts, a success
 * rate and a per-platform distribution. The filter setters store their value and recompute
 * filteredLogs from allLogs. retryPost and deleteScheduledPost call the repository and, on
 * success, call loadStats again, which also reruns the filters. Every update replaces the state
 * with a copy of the current value.
 */
package ir.melrivia.app.ui.screens.stats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import domain.AuthRepository
import domain.ChannelRepository
import domain.PostRepository
import app.util.Result2

@HiltViewModel
class StatsViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val postRepository: PostRepository,
    private val channelRepository: ChannelRepository
) : ViewModel() {

    private val _state = MutableStateFlow(StatsUiState())
    val state: StateFlow<StatsUiState> = _state.asStateFlow()

    init {
        // If no user is saved, loadStats returns at once and the state keeps its defaults.
        loadStats()
    }

    fun setTab(tab: String) {
        // The tab does not affect filteredLogs, so the filters are not rerun here.
        _state.value = _state.value.copy(selectedSubTab = tab)
    }

    fun setPlatformFilter(platform: String) {
        _state.value = _state.value.copy(selectedPlatformFilter = platform)
        applyFilters()
    }

    fun setSearchQuery(query: String) {
        _state.value = _state.value.copy(searchQuery = query)
        applyFilters()
    }

    fun setStatusFilter(status: String) {
        _state.value = _state.value.copy(selectedStatusFilter = status)
        applyFilters()
    }

    // Clears the error and action messages
    fun clearMessages() {
        _state.value = _state.value.copy(
            errorMessage = null,
            actionMessage = null
        )
    }

    /**
     * Matching ignores case. A blank query or the platform value "all" turns that filter off. A
     * log with no platform results fails any platform filter other than "all".
     */
    private fun applyFilters() {
        val query = _state.value.searchQuery.trim().lowercase()
        val platform = _state.value.selectedPlatformFilter.lowercase()
        val status = _state.value.selectedStatusFilter.lowercase()

        // allLogs is empty until loadStats finishes, so filters set before then give an empty
        // list. loadStats applies them again once the data arrives.
        val filteredList = _state.value.allLogs.filter { log ->
            val matchesQuery = if (query.isBlank()) true else {
                // A query such as "tel" matches if the log text, any result platform, or any
                // non-null chatId contains it.
                log.text.lowercase().contains(query) ||
                        log.platformResults.any { res ->
                            res.platform.lowercase().contains(query) ||
                                    res.chatId?.lowercase()?.contains(query) == true
                        }
            }
            val matchesPlatform = if (platform == "all") true else {
                log.platformResults.any { res ->
                    res.platform.lowercase().contains(platform)
                }
            }
            // A log with no platform results passes "success" only when its status is "success".
            // A log can pass both "success" and "failed". Any other status value disables this
            // filter.
            val matchesStatus = when (status) {
                "success" -> log.status == "success" || log.allPlatformsSucceeded
                "failed" -> (log.status != "success" && log.status != "sent") || log.platformResults.any { !it.success }
                else -> true
            }
            matchesQuery && matchesPlatform && matchesStatus
        }
        
        _state.value = _state.value.copy(filteredLogs = filteredList)
    }

    fun loadStats() {
        val user = authRepository.getSavedUser() ?: return
        _state.value = _state.value.copy(isLoading = true)

        viewModelScope.launch {
            // The three fetches run one after another in the same coroutine, and each is awaited
            // before the next starts.
            val logsResult = postRepository.getPostLogs(user.id)
            val channelsResult = channelRepository.getReferenceChannels(user.id)
            val scheduledResult = postRepository.getScheduledPosts(user.id)

            // A failed fetch is treated as an empty list, and an error message is set.
            val failure = (logsResult as? Result2.Failure)
                ?: (channelsResult as? Result2.Failure)
                ?: (scheduledResult as? Result2.Failure)
            // The first failure in the order logs, channels, scheduled decides the message. The
            // default text is used when that failure carries no message.
            val loadErrorMessage = failure?.let { it.message ?: "خطا در دریافت آمار." }
            val logs = (logsResult as? Result2.Success)?.data ?: emptyList()
            val channels = (channelsResult as? Result2.Success)?.data ?: emptyList()
            val scheduled = (scheduledResult as? Result2.Success)?.data ?: emptyList()

            val totalPostsCount = logs.size
            // Only "success" and "sent" count as successes, and only "failed", "partial" and
            // "error" count as failures. Any other status is in neither count, so the two can add
            // up to less than the total.
            val successPostsCount = logs.count { it.status == "success" || it.status == "sent" }
            val failedPostsCount = logs.count { it.status == "failed" || it.status == "partial" || it.status == "error" }

            // Calculate Success Rate
            val successRate = if (totalPostsCount > 0) {
                (successPostsCount * 100) / totalPostsCount
            } else {
                // With no logs the rate is 100. Otherwise integer division truncates: 7 successes
                // out of 9 logs gives 700 / 9 = 77.
                100
            }

            // This counts channels with at least one active connector. If none has one, it reports
            // every channel, so three channels with only inactive connectors give 3.
            val activeChannelsCount = channels.count { it.connectors.any { conn -> conn.isActive } }.let { active -> 
                if (active > 0) active else channels.size // fallback to channel count if no channel has an active connector
            }

            // This counts every connector of every channel, active or not.
            val connectedMessengersCount = channels.flatMap { it.connectors }.size

            // Calculate Messenger Stats from actual post platform results
            var telegramCount = 0
            var eitaaCount = 0
            var rubikaCount = 0
            var baleCount = 0
            var soroushCount = 0

            logs.forEach { log ->
                log.platformResults.forEach { result ->
                    val platformName = result.platform.lowercase()
                    when {
                        // Matching is by substring, and the first matching branch wins. Platform
                        // names that match none of the five are not counted.
                        platformName.contains("telegram") -> telegramCount++
                        platformName.contains("eitaa") -> eitaaCount++
                        platformName.contains("rubika") -> rubikaCount++
                        platformName.contains("bale") -> baleCount++
                        platformName.contains("soroush") -> soroushCount++
                    }
                }
            }

            // Fall back to the connectors' platforms if no post results were counted
            val totalDistributions = telegramCount + eitaaCount + rubikaCount + baleCount + soroushCount
            // The fallback matches connector platforms exactly, not by substring as above.
            if (totalDistributions == 0) {
                channels.flatMap { it.connectors }.forEach { conn ->
                    when (conn.platform.lowercase()) {
                        "telegram" -> telegramCount++
                        "eitaa" -> eitaaCount++
                        "rubika" -> rubikaCount++
                        "bale" -> baleCount++
                        "soroush" -> soroushCount++
                    }
                }
            }

            // At least 1 so the division never divides by zero. With every count at zero, each
            // share is 0. With 3 telegram and 1 eitaa, the shares are 0.75 and 0.25.
            val finalTotalDistributions = (telegramCount + eitaaCount + rubikaCount + baleCount + soroushCount).coerceAtLeast(1)

            val platformStatsList = listOf(
                PlatformStat("تلگرام (Telegram)", telegramCount, telegramCount.toFloat() / finalTotalDistributions),
                PlatformStat("ایتا (Eitaa)", eitaaCount, eitaaCount.toFloat() / finalTotalDistributions),
                PlatformStat("روبیکا (Rubika)", rubikaCount, rubikaCount.toFloat() / finalTotalDistributions),
                PlatformStat("بله (Bale)", baleCount, baleCount.toFloat() / finalTotalDistributions),
                PlatformStat("سروش+ (Soroush+)", soroushCount, soroushCount.toFloat() / finalTotalDistributions)
            )

            // If a fetch failed, the error message is set together with the partly empty data.
            _state.value = _state.value.copy(
                isLoading = false,
                allLogs = logs,
                scheduledPosts = scheduled,
                totalPosts = totalPostsCount,
                successPosts = successPostsCount,
                failedPosts = failedPostsCount,
                successRate = successRate,
                activeChannelsCount = activeChannelsCount,
                connectedMessengersCount = connectedMessengersCount,
                platformStats = platformStatsList,
                errorMessage = loadErrorMessage
            )
            // Reruns the current filters against the newly loaded allLogs.
            applyFilters()
        }
    }

    fun retryPost(logId: Int) {
        // Non-positive ids are ignored and the state is not changed.
        if (logId <= 0) return
        viewModelScope.launch {
            // Clears any earlier action message before the request is made.
            _state.value = _state.value.copy(isLoading = true, actionMessage = null)
            val result = postRepository.retryPost(logId)
            if (result is Result2.Success) {
                _state.value = _state.value.copy(
                    actionMessage = "ارسال مجدد با موفقیت انجام و جایگزین شد."
                )
                // loadStats resets isLoading when it finishes and does not touch actionMessage, so
                // the success text stays shown.
                loadStats()
            } else if (result is Result2.Failure) {
                _state.value = _state.value.copy(
                    isLoading = false,
                    errorMessage = result.message ?: "خطا در ارسال مجدد پست."
                )
            } else {
                // Any other result kind only ends the loading state.
                _state.value = _state.value.copy(isLoading = false)
            }
        }
    }

    fun deleteScheduledPost(scheduledPostId: Int) {
        // Without a saved user nothing happens and isLoading is not set.
        val user = authRepository.getSavedUser() ?: return
        viewModelScope.launch {
            _state.value = _state.value.copy(isLoading = true)
            val result = postRepository.deleteScheduledPost(user.id, scheduledPostId)
            if (result is Result2.Success) {
                _state.value = _state.value.copy(
                    actionMessage = "پیام زمان‌بندی شده حذف شد."
                )
                // loadStats refreshes the scheduled list and resets isLoading, and the action
                // message is kept.
                loadStats()
            } else if (result is Result2.Failure) {
                _state.value = _state.value.copy(
                    isLoading = false,
                    errorMessage = result.message ?: "خطا در حذف پیام."
                )
            } else {
                // Any other result kind only ends the loading state.
                _state.value = _state.value.copy(isLoading = false)
            }
        }
    }
}
