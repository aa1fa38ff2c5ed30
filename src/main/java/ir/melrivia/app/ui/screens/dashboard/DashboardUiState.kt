/*
 * Holds the dashboard screen's state as an immutable data class and derives display counts from
 * it: posts that succeeded since Tehran midnight, channels with an active connector, days left in
 * the subscription, and scheduled posts that are still pending. Each helper reads only this
 * instance's fields and the current clock. The two date-based counts return 0 instead of throwing.
 */
package ir.melrivia.app.ui.screens.dashboard

import ir.melrivia.app.data.api.dto.AppVersionConfigDto
import ir.melrivia.app.domain.model.Announcement
import ir.melrivia.app.domain.model.PostLog
import ir.melrivia.app.domain.model.ReferenceChannel
import ir.melrivia.app.domain.model.ScheduledPost
import ir.melrivia.app.domain.model.User
import ir.melrivia.app.domain.model.UserReview
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.util.PersianDateUtils

/**
 * تمام حالت‌هایی که باید به UI برای رندر عناصر در صفحه اصلی ابلاغ شوند.
 */
data class DashboardUiState(
    val user: User? = null,
    val hasReviewedOnServer: Boolean = false,
    val userReview: UserReview? = null,
    val referenceChannels: List<ReferenceChannel> = emptyList(),
    val recentLogs: List<PostLog> = emptyList(),
    val scheduledPosts: List<ScheduledPost> = emptyList(),
    val announcement: Announcement = Announcement(),
    val unreadNotificationsCount: Int = 0,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val updateConfig: AppVersionConfigDto? = null
) {
    /**
     * Today starts at Tehran midnight, found by zeroing the clock fields. A log counts if its
     * parsed time is at or after that instant and either its status is "success" in any letter
     * case or any platform result succeeded. Logs whose time cannot be parsed are skipped.
     */
    fun countSuccessfulPostsToday(): Int {
        return try {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"))
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val startOfDayMs = calendar.timeInMillis

            recentLogs.count { log ->
                val logTime = PersianDateUtils.parseTimestamp(log.createdAt)
                if (logTime == null || logTime < startOfDayMs) false
                else {
                    val isSuccessful = log.status.lowercase() == "success" ||
                            log.platformResults.any { it.success }
                    isSuccessful
                }
            }
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Counts the channels that have at least one active connector. An empty channel list gives 0
     * either way.
     */
    fun countActiveConnectors(): Int {
        val activeConnectorsCount = referenceChannels.count { channel ->
            channel.connectors.any { it.isActive }
        }
        // بدون کانکتور فعال، تعداد کل کانال‌ها برگردانده می‌شود
        return if (activeConnectorsCount > 0) activeConnectorsCount else referenceChannels.size
    }

    /**
     * Returns 0 when there is no user or no end date.
     */
    fun daysUntilSubscriptionEnds(): Int {
        val dateString = user?.subscriptionEndsAt ?: return 0
        try {
            // DateFormat.parse(String) may accept a leading match and ignore the rest of the text,
            // so the longer patterns must come first. Otherwise "yyyy-MM-dd" would silently drop
            // the time part.
            val patterns = listOf(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                "yyyy-MM-dd'T'HH:mm:ssXXX",
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd"
            )

            var expirationDate: Date? = null
            for (pattern in patterns) {
                try {
                    val sdf = SimpleDateFormat(pattern, Locale.US)
                    // The quoted 'Z' is only a literal, so UTC is set here to make such strings
                    // read as UTC.
                    sdf.timeZone = TimeZone.getTimeZone("UTC")
                    expirationDate = sdf.parse(dateString)
                    if (expirationDate != null) break
                } catch (e: Exception) {
                    continue
                }
            }

            if (expirationDate == null) return 0

            val now = System.currentTimeMillis()
            val diffMs = expirationDate.time - now
            // An end date that is now or already past gives 0.
            if (diffMs <= 0) return 0

            // The result is whole days plus one. For example, 36 hours left gives 1 + 1 = 2, and
            // exactly 24 hours also gives 2.
            return (diffMs / (1000L * 60 * 60 * 24) + 1).toInt()
        } catch (e: Exception) {
            return 0
        }
    }

    fun countPendingScheduledPosts(): Int {
        // The comparison is case-sensitive: only the exact strings "cancelled" and "deleted" are
        // excluded.
        return scheduledPosts.count {
            it.status != "cancelled" && it.status != "deleted"
        }
    }
}
