/*
 * Supplies the announcement banner and a user's notification list as Result2 values, combining API
 * calls with read marks kept locally in UserPreferences. Each call wraps its request in try/catch,
 * so non-success responses and thrown exceptions become a Failure carrying a fixed message, the
 * server's error or the exception's localized message. A notification counts as read if the server
 * reports it read or a local mark exists. markAsRead writes the local mark before contacting the
 * server, so the item shows as read even if that request fails.
 */
package ir.melrivia.app.data.repository

import ir.melrivia.app.data.api.ApiService
import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.domain.model.Announcement
import ir.melrivia.app.domain.model.NotificationItem
import domain.NotificationRepository
import app.util.Result2
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    private val userPreferences: UserPreferences
) : NotificationRepository {

    override suspend fun getAnnouncement(): Result2<Announcement> {
        return try {
            val response = apiService.getAnnouncement()
            val body = response.body()
            // A response needs both HTTP success and a non-null body; a body whose success flag is
            // false is still turned into a Failure just below.
            if (response.isSuccessful && body != null) {
                if (!body.success) {
                    return Result2.Failure("عدم دریافت بنر اضطراری.")
                }
                // Null title or message become empty strings, while linkUrl stays nullable.
                val announcement = Announcement(
                    active = body.active,
                    type = body.type,
                    title = body.title ?: "",
                    message = body.message ?: "",
                    linkUrl = body.linkUrl
                )
                Result2.Success(announcement)
            } else {
                Result2.Failure("عدم دریافت بنر اضطراری.")
            }
        } catch (e: Exception) {
            // Used for any thrown exception; the fixed message applies only when localizedMessage
            // is null.
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    override suspend fun getNotifications(userId: Int): Result2<Pair<List<NotificationItem>, Int>> {
        return try {
            val response = apiService.getNotifications(userId)
            val body = response.body()
            if (response.isSuccessful && body != null && body.success) {
                // A null notifications list becomes an empty list, giving Success with an unread
                // count of 0 rather than a Failure.
                val items = body.notifications?.map { dto ->
                    // A notification counts as read if the server says so or it was marked read locally
                    val isRead = dto.isRead || userPreferences.isNotificationRead(dto.id, dto.createdAt)

                    NotificationItem(
                        id = dto.id,
                        userId = dto.userId,
                        title = dto.title ?: "",
                        body = dto.body ?: "",
                        isGlobal = dto.isGlobal,
                        isRead = isRead,
                        linkUrl = dto.linkUrl,
                        createdAt = dto.createdAt ?: ""
                    )
                } ?: emptyList()

                // Counted after merging local marks: five items with two read on the server and
                // one marked locally give a count of 2.
                val unreadCount = items.count { !it.isRead }
                Result2.Success(Pair(items, unreadCount))
            } else {
                // Server-supplied error text is preferred whenever a body was parsed.
                Result2.Failure(body?.error ?: "خطا در دریافت اعلان\u200cها.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    override suspend fun markAsRead(notificationId: Int, userId: Int): Result2<Unit> {
        // Runs before the request and outside the try, so the local mark stays in place whatever
        // the server does.
        userPreferences.markNotificationLocallyRead(notificationId)
        return try {
            val response = apiService.markNotificationAsRead(notificationId, userId)
            val body = response.body()
            // Every branch, including the catch, returns Success, so callers cannot tell whether
            // the server recorded the change.
            if (response.isSuccessful && body != null && body.success) {
                Result2.Success(Unit)
            } else {
                Result2.Success(Unit)
            }
        } catch (e: Exception) {
            Result2.Success(Unit)
        }
    }

    override suspend fun markAllAsRead(userId: Int): Result2<Unit> {
        return try {
            // The response is not inspected, and no local marks are written here.
            apiService.markAllNotificationsAsRead(userId)
            Result2.Success(Unit)
        } catch (e: Exception) {
            Result2.Success(Unit)
        }
    }
}
