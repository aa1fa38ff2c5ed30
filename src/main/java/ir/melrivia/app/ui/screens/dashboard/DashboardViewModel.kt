/*
 * Resolves the current user from saved sources, shows it at once, then runs eight parallel fetches
 * that each patch their own slice of DashboardUiState through copy on the shared state flow. A
 * refresh timestamp throttles non-forced loads. Review submission marks the review as sent, then
 * refetches the stored review to fill in its details.
 */
package ir.melrivia.app.ui.screens.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import domain.AuthRepository
import domain.ChannelRepository
import domain.NotificationRepository
import domain.PostRepository
import domain.ProfileRepository
import app.util.Result2
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.domain.model.User
import javax.inject.Inject
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class DashboardViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val channelRepository: ChannelRepository,
    private val postRepository: PostRepository,
    private val notificationRepository: NotificationRepository,
    private val userPreferences: UserPreferences
) : ViewModel() {

    /**
     * The only writable screen state; the UI observes it through uiState, which is read-only.
     */
    private val _uiState = MutableStateFlow(DashboardUiState())
    val uiState: StateFlow<DashboardUiState> = _uiState.asStateFlow()

    /**
     * Epoch millis of the last load that went past the throttle; starting at 0 makes the first
     * call always stale.
     */
    private var lastRefreshTime = 0L

    init {
        // The first load is non-forced, so no spinner is shown and only the staleness check gates
        // the fetches.
        loadDashboard(forceRefresh = false)
    }
    
    /**
     * The dialog stays hidden until a later load sets updateConfig again.
     */
    fun dismissUpdateDialog() {
        _uiState.value = _uiState.value.copy(updateConfig = null)
    }
    
    fun loadDashboard(forceRefresh: Boolean = false) {
        // Fallback order: saved user -> stored user entity -> stored id and phone
        var user = authRepository.getSavedUser()
        if (user == null) {
            user = userPreferences.user
            if (user == null) {
                val id = userPreferences.userId
                val phone = userPreferences.userPhone
                // A stored id of zero or below counts as missing, so user stays null.
                if (id > 0) {
                    user = User(id = id, phone = phone) // Try ID with whatever phone we have
                }
            }
        }
        
        // With no user from any source, nothing is published or fetched, and lastRefreshTime is
        // left unchanged.
        if (user == null) return

        // Example: if the last refresh was at 100_000 and now is 130_000, the gap of 30_000 is not
        // above 35_000, so a non-forced call stops after publishing the user. At 136_000 it
        // refetches.
        val currentTime = System.currentTimeMillis()
        // Data older than 35 seconds is refetched
        val isStale = currentTime - lastRefreshTime > 35_000

        // Always show the resolved user immediately
        if (_uiState.value.user == null || _uiState.value.user?.id != user.id) {
            _uiState.value = _uiState.value.copy(user = user)
        }

        if (!forceRefresh && !isStale) return
        // The timestamp is stamped before the requests finish, so failed fetches still count
        // toward the 35-second window.
        lastRefreshTime = currentTime

        if (forceRefresh) {
            // Only forced refreshes raise isLoading, but every launched load clears it at the end.
            _uiState.value = _uiState.value.copy(isLoading = true)
        }

        // Each child launch sets its own fields, so results may land in any order. A failure
        // result in one request does not stop the others.
        viewModelScope.launch {
            // Launch requests in parallel
            val jobs = listOf(
                // 1. Fetch Profile
                launch {
                    val result = profileRepository.getProfile(user.id)
                    if (result is Result2.Success) {
                        result.data?.let { fetchedProfile ->
                            authRepository.saveUser(fetchedProfile)
                            _uiState.value = _uiState.value.copy(user = fetchedProfile)
                        }
                    } else if (result is Result2.Failure && forceRefresh) {
                        // Profile errors are surfaced only on a forced refresh; background
                        // failures keep the already-shown user silently.
                        _uiState.value = _uiState.value.copy(errorMessage = result.message)
                    }
                },
                // 2. Fetch Channels
                launch {
                    val result = channelRepository.getReferenceChannels(user.id)
                    if (result is Result2.Success) {
                        val channelList = result.data
                        // A success with null data empties the list, while a failure leaves the
                        // previous list in place.
                        _uiState.value = _uiState.value.copy(referenceChannels = channelList ?: emptyList())
                    }
                },
                // 3. Fetch Recent Logs
                launch {
                    val result = postRepository.getPostLogs(user.id)
                    if (result is Result2.Success) {
                        val logList = result.data
                        _uiState.value = _uiState.value.copy(recentLogs = logList ?: emptyList())
                    }
                },
                // 4. Fetch Scheduled Posts
                launch {
                    val result = postRepository.getScheduledPosts(user.id)
                    if (result is Result2.Success) {
                        val pendingList = result.data
                        _uiState.value = _uiState.value.copy(scheduledPosts = pendingList ?: emptyList())
                    }
                },
                // 5. Fetch Review
                launch {
                    val result = profileRepository.getMyReview(user.id)
                    if (result is Result2.Success) {
                        val review = result.data
                        // A success with null data means no review exists, so hasReviewedOnServer
                        // becomes false.
                        _uiState.value = _uiState.value.copy(
                            hasReviewedOnServer = review != null, 
                            userReview = review
                        )
                    }
                },
                // 6. Fetch Notifications Count
                launch {
                    val result = notificationRepository.getNotifications(user.id)
                    if (result is Result2.Success) {
                        val pair = result.data
                        // The unread count is taken from the pair's second element; null data
                        // gives 0.
                        _uiState.value = _uiState.value.copy(unreadNotificationsCount = pair?.second ?: 0)
                    }
                },
                // 7. Fetch Announcement
                launch {
                    val result = notificationRepository.getAnnouncement()
                    if (result is Result2.Success) {
                        val ann = result.data
                        // A null announcement keeps whatever announcement was already in state.
                        if (ann != null) {
                            _uiState.value = _uiState.value.copy(announcement = ann)
                        }
                    }
                },
                // 8. Fetch App Config
                launch {
                    val result = profileRepository.getAppConfig()
                    if (result is Result2.Success) {
                        val config = result.data
                        // Only configs whose latestVersionCode exceeds 5 set updateConfig; other
                        // configs leave any earlier value untouched.
                        if (config != null && config.latestVersionCode > 5) {
                            _uiState.value = _uiState.value.copy(updateConfig = config)
                        }
                    }
                }
            )

            // Wait for all to finish
            jobs.joinAll()
            
            // joinAll suspends until all eight jobs finish, so the spinner clears only after the
            // slowest request.
            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    fun submitReview(rating: Int, comment: String, store: String, onComplete: (Boolean) -> Unit) {
        // The id falls back in order: state user, saved user, a positive stored id, and finally 1.
        val userId = _uiState.value.user?.id ?: authRepository.getSavedUser()?.id ?: userPreferences.userId.takeIf { it > 0 } ?: 1
        // Any store value other than the two listed maps to android_direct.
        val storeName = when(store) {
            "bazaar" -> "android_bazaar"
            "myket" -> "android_myket"
            else -> "android_direct"
        }
        viewModelScope.launch {
            android.util.Log.d("DashboardViewModel", "Submitting review: userId=$userId, rating=$rating, store=$storeName")
            val result = profileRepository.submitReview(userId, rating, comment, storeName, "1.3")
            val isSuccess = result is Result2.Success
            android.util.Log.d("DashboardViewModel", "Review submission result: isSuccess=$isSuccess, res=$result")
            // The flag and ratedVersionCode are set whether or not the submission succeeded.
            _uiState.value = _uiState.value.copy(
                hasReviewedOnServer = true
            )
            userPreferences.ratedVersionCode = 5L
            // Fetch it back to populate details UI
            val reviewResult = profileRepository.getMyReview(userId)
            if (reviewResult is Result2.Success) {
                _uiState.value = _uiState.value.copy(userReview = reviewResult.data)
            }
            // The callback runs on the coroutine only after the refetch completes, and receives
            // the original submission outcome.
            onComplete(isSuccess)
        }
    }
}
