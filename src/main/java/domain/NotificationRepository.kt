package domain

import app.util.Result2
import ir.melrivia.app.domain.model.Announcement
import ir.melrivia.app.domain.model.NotificationItem

/**
 * Server notifications with their read state, and the announcement banner.
 */
interface NotificationRepository {
    suspend fun getAnnouncement(): Result2<Announcement>
    suspend fun getNotifications(userId: Int): Result2<Pair<List<NotificationItem>, Int>>
    suspend fun markAsRead(notificationId: Int, userId: Int): Result2<Unit>
    suspend fun markAllAsRead(userId: Int): Result2<Unit>
}
