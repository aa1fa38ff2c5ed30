/*
 * Builds the notifications screen list by merging three sources: an optional server announcement,
 * a subscription-status entry built from the stored user, and the user's server notifications.
 * Results are published through a StateFlow, and loading starts once from init. Each load rebuilds
 * the list from scratch. Read marking updates the in-memory list at once and also records it
 * locally and on the server. Negative ids mark entries created here, so those are never sent to
 * the repository.
 */
package ir.melrivia.app.ui.screens.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.melrivia.app.data.preferences.UserPreferences
import domain.NotificationRepository
import app.util.Result2
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val notificationRepository: NotificationRepository,
    private val userPreferences: UserPreferences
) : ViewModel() {

    /**
     * Only this class writes the backing flow; screens observe the read-only view below.
     */
    private val _state = MutableStateFlow(NotificationsUiState())
    val state: StateFlow<NotificationsUiState> = _state.asStateFlow()

    init {
        loadNotifications()
    }

    fun loadNotifications() {
        viewModelScope.launch {
            // Sets the loading flag and clears any earlier error before fetching, so a retry does
            // not show a stale message.
            _state.value = _state.value.copy(isLoading = true, error = null)
            val userId = userPreferences.userId
            val user = userPreferences.user
            val combinedList = mutableListOf<NotificationUiItem>()

            // A failed announcement fetch is silently skipped. Only an active announcement with a
            // non-blank message adds an entry, using the fixed id -100, and its link counts as
            // external whenever linkUrl is non-null.
            val announcementResult = notificationRepository.getAnnouncement()
            if (announcementResult is Result2.Success) {
                val ann = announcementResult.value
                if (ann != null && ann.active && ann.message.isNotBlank()) {
                    combinedList.add(
                        NotificationUiItem(
                            id = -100,
                            title = ann.title.ifBlank { "📢 اطلاعیه رسمی سرور" },
                            body = ann.message,
                            timestamp = "",
                            isRead = false,
                            iconType = "announcement",
                            linkType = if (ann.linkUrl != null) "external" else null,
                            linkTarget = ann.linkUrl
                        )
                    )
                }
            }

            // A null activePlan is not equal to "free", so a subscribed user without a plan name
            // still gets the active entry (-200) with a fallback label. Other known users get
            // -201, and a null user gets no status entry.
            if (user != null && user.isSubscribed && user.activePlan != "free") {
                val planName = user.activePlan ?: "حرفه‌ای"
                combinedList.add(
                    NotificationUiItem(
                        id = -200,
                        title = "✨ وضعیت اشتراک: فعال",
                        body = "پلن $planName شما فعال است و ارسال همزمان و خودکار پیام‌ها با سرعت بالا فعال می‌باشد.",
                        timestamp = "",
                        isRead = true,
                        iconType = "subscription",
                        linkType = "internal",
                        linkTarget = "subscription"
                    )
                )
            } else if (user != null) {
                combinedList.add(
                    NotificationUiItem(
                        id = -201,
                        title = "🔒 وضعیت اشتراک: بدون پلن فعال",
                        body = "شما در حال حاضر از نسخه رایگان استفاده می‌کنید. جهت فعال‌سازی ارسال همزمان خودکار، یکی از پلن‌ها را فعال نمایید.",
                        timestamp = "",
                        isRead = true,
                        iconType = "warning",
                        linkType = "internal",
                        linkTarget = "subscription"
                    )
                )
            }

            // Without a positive user id the server is not queried, and the list holds only the
            // entries built above.
            if (userId <= 0) {
                _state.value = _state.value.copy(
                    notifications = combinedList,
                    isLoading = false
                )
                return@launch
            }

            val result = notificationRepository.getNotifications(userId)
            if (result is Result2.Success) {
                // A null payload is treated as no notifications; only the first element of the
                // returned pair is used.
                val items = result.value?.first ?: emptyList()
                val mappedItems = items.map { 
                    NotificationUiItem(
                        id = it.id,
                        title = it.title,
                        body = it.body,
                        timestamp = it.createdAt,
                        isRead = it.isRead,
                        iconType = classifyTitle(it.title),
                        linkType = it.linkUrl?.let { link ->
                            if (link.startsWith("http")) "external" else "internal"
                        },
                        linkTarget = it.linkUrl
                    )
                }
                // Server items are appended after the local entries, so the announcement and
                // status entries stay at the top.
                combinedList.addAll(mappedItems)

                _state.value = _state.value.copy(
                    notifications = combinedList,
                    isLoading = false
                )
            } else if (result is Result2.Failure) {
                // The error is shown only when nothing else is listed. For example, a known user
                // always has a status entry, so the message appears only when the user is null and
                // there is no announcement.
                _state.value = _state.value.copy(
                    notifications = combinedList,
                    isLoading = false,
                    error = if (combinedList.isEmpty()) result.message else null
                )
            }
        }
    }

    /**
     * Keyword groups are checked in order and the first match wins, so a title matching both the
     * first and fourth groups becomes "error". Titles matching no group become "update".
     */
    private fun classifyTitle(title: String): String {
        return when {
            title.contains("خطا") || title.contains("ناقص") || title.contains("مشکل") -> "error"
            title.contains("موفق") || title.contains("تأیید") || title.contains("ارسال شد") -> "success"
            title.contains("هشدار") || title.contains("توجه") -> "warning"
            title.contains("اشتراک") || title.contains("پلن") -> "subscription"
            title.contains("اطلاعیه") || title.contains("اعلان") -> "announcement"
            title.contains("پلتفرم") || title.contains("اتصال") || title.contains("کانال") -> "platform"
            else -> "update"
        }
    }

    fun markAllRead() {
        viewModelScope.launch {
            val uid = userPreferences.userId
            // Only positive, server-issued ids are stored locally, which skips the negative
            // entries created in this class.
            val realIds = _state.value.notifications.map { it.id }.filter { it > 0 }
            userPreferences.markAllNotificationsLocallyRead(realIds)

            // Every entry, including created ones, is shown as read before the server call, and
            // that call's result is not checked.
            val updated = _state.value.notifications.map { it.copy(isRead = true) }
            _state.value = _state.value.copy(notifications = updated)
            if (uid > 0) {
                notificationRepository.markAllAsRead(uid)
            }
        }
    }

    fun markRead(id: Int) {
        viewModelScope.launch {
            val uid = userPreferences.userId
            // A created entry or a missing user skips local and server marking, but the entry is
            // still shown as read below.
            if (id > 0 && uid > 0) {
                userPreferences.markNotificationLocallyRead(id)
                notificationRepository.markAsRead(id, uid)
            }
            val updated = _state.value.notifications.map {
                if (it.id == id) it.copy(isRead = true) else it
            }
            _state.value = _state.value.copy(notifications = updated)
        }
    }
}
