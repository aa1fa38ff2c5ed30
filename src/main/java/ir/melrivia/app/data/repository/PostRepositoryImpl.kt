/*
 * Implements PostRepository on top of ApiService: each method sends one request and turns the
 * response into Result2.Success or Result2.Failure. Any Exception thrown along the way is caught
 * and becomes a Failure. Failure text uses the server's error first, then its message where the
 * method reads one, then a fixed text. getPostLogs also merges per-channel log rows into one
 * PostLog per post and gives it an overall status. The only state is the injected apiService, so
 * the methods can be called in any order.
 */
package ir.melrivia.app.data.repository

import ir.melrivia.app.data.api.ApiService
import ir.melrivia.app.data.api.dto.SchedulePostRequestDto
import ir.melrivia.app.data.api.dto.SendPostRequestDto
import ir.melrivia.app.data.api.dto.UploadRequestDto
import ir.melrivia.app.domain.model.MediaItem
import ir.melrivia.app.domain.model.PostLog
import ir.melrivia.app.domain.model.PostResult
import ir.melrivia.app.domain.model.ScheduledPost
import javax.inject.Inject
import javax.inject.Singleton
import domain.PostRepository
import app.util.Result2

/**
 * One instance is shared through injection; it keeps no mutable fields, so concurrent coroutine
 * calls share no data.
 */
@Singleton
class PostRepositoryImpl @Inject constructor(
    private val apiService: ApiService
) : PostRepository {

    override suspend fun getPostLogs(userId: Int): Result2<List<PostLog>> {
        return try {
            val response = apiService.getPostLogs(userId)
            val body = response.body()

            // Success needs both an HTTP success and body.success set to true. A null logs list
            // still gives Success with an empty list.
            if (response.isSuccessful && body?.success == true) {
                // Rows of the same sync group (or, without one, the same text and time) merge into one log
                val logs = mutableListOf<PostLog>()

                body.logs?.forEach { dto ->
                    val isSuccess = dto.status == "success" || dto.success == true
                    // Missing channelId and platform become 0 and an empty string, so the result
                    // is always built and never dropped.
                    val pr = PostResult(
                        channelId = dto.channelId ?: 0,
                        platform = dto.platform ?: "",
                        success = isSuccess,
                        error = dto.errorMessage,
                        messageId = dto.messageId,
                        chatId = dto.chatId,
                        logId = dto.id,
                        isSource = dto.isSource == true
                    )
                    val gid = dto.syncGroupId
                    // For a null or blank group id, null createdAt is compared as an empty string,
                    // which matches how new logs store it. For example, two rows with no group,
                    // the same text and createdAt null fall into one log.
                    val existing = if (gid.isNullOrBlank())
                        logs.indexOfFirst { it.text == dto.text && it.createdAt == (dto.createdAt ?: "") }
                    else
                        logs.indexOfFirst { it.syncGroupId == gid }

                    if (existing >= 0) {
                        val e = logs[existing]
                        val newResults = e.platformResults + pr
                        val anyFail = newResults.any { !it.success }
                        val anySuccess = newResults.any { it.success }
                        // The overall status is worked out again over all merged results. For
                        // example, [success, fail] gives "partial", [fail, fail] gives "failed"
                        // and [success, success] gives "success".
                        val newStatus = when {
                            !anySuccess -> "failed"
                            anyFail -> "partial"
                            else -> "success"
                        }
                        // Only the results and status change. The id, type, text and createdAt
                        // stay those of the first row seen for the group.
                        logs[existing] = e.copy(
                            platformResults = newResults,
                            status = newStatus
                        )
                    } else {
                        // A non-blank type from the server wins. Otherwise a row that has a
                        // scheduledPostId is "scheduled", and any other row is "normal".
                        val resolvedType = dto.type?.takeIf { it.isNotBlank() }
                            ?: if (dto.scheduledPostId != null) "scheduled" else "normal"
                        // A null group id is stored as an empty string, so later rows without a
                        // group match this log by text and time, not by group.
                        logs.add(PostLog(
                            id = dto.id,
                            syncGroupId = gid ?: "",
                            userId = dto.userId,
                            text = dto.text,
                            mediaUrl = dto.mediaUrl,
                            mediaType = dto.mediaType,
                            type = resolvedType,
                            platformResults = listOf(pr),
                            status = if (pr.success) "success" else "failed",
                            createdAt = dto.createdAt ?: ""
                        ))
                    }
                }

                // Logs keep the order in which each group first appears in the server's list.
                Result2.Success(logs)
            } else {
                Result2.Failure(body?.error ?: "خطا در دریافت تاریخچه پست‌ها.")
            }
        } catch (e: Exception) {
            // Network and parsing exceptions become a Failure. The fixed text is used when the
            // exception has no message.
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    override suspend fun sendPost(
        telegramId: Int,
        text: String,
        channelIds: List<Int>,
        mediaUrl: String?,
        mediaType: String?,
        replyToSyncGroupId: String?,
        applySignatures: Boolean,
        mediaList: List<MediaItem>?
    ): Result2<List<PostResult>> = try {
        // A null mediaList stays null in the request and is not sent as an empty list.
        val mediaDtos = mediaList?.map { ir.melrivia.app.data.api.dto.MediaItemDto(it.url, it.type, it.name) }
        val response = apiService.sendPost(
            SendPostRequestDto(
                telegramId, text, channelIds, mediaUrl, mediaType, replyToSyncGroupId, applySignatures, mediaDtos
            )
        )
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val results = body.results?.map {
                // Only these five fields come from a send result, so chatId, logId and isSource
                // are left at their defaults.
                PostResult(it.channelId, it.platform, it.success, it.error, it.messageId)
            } ?: emptyList()
            // Success is returned when the server reports success or when any per-channel results
            // came back, even if body.success is false. This lets callers show which channels
            // failed, and body.message travels with the results.
            if (body.success || results.isNotEmpty())
                Result2.Success(results, body.message)
            else
                Result2.Failure(body.error ?: body.message ?: "خطا در ارسال پست.")
        } else {
            // This path is taken for an HTTP failure or a missing body. With no body, the fixed
            // text is used.
            Result2.Failure(body?.error ?: body?.message ?: "خطا در ارسال پست.")
        }
    } catch (e: Exception) {
        Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
    }

    override suspend fun getScheduledPosts(userId: Int): Result2<List<ScheduledPost>> {
        return try {
            val response = apiService.getScheduledPosts(userId)
            val body = response.body()

            // Same gate as getPostLogs: both the HTTP status and body.success must hold.
            if (response.isSuccessful && body?.success == true) {
                // A null list gives an empty Success. A missing status defaults to "pending" and a
                // missing createdAt to an empty string.
                val posts = body.scheduledPosts?.map { dto ->
                    ScheduledPost(
                        id = dto.id,
                        userId = dto.userId,
                        text = dto.text,
                        mediaUrl = dto.mediaUrl,
                        mediaType = dto.mediaType,
                        channelIds = dto.channelIds ?: emptyList(),
                        scheduledAt = dto.scheduledAt,
                        status = dto.status ?: "pending",
                        createdAt = dto.createdAt ?: ""
                    )
                } ?: emptyList()
                Result2.Success(posts)
            } else {
                Result2.Failure(body?.error ?: "خطا در دریافت لیست زمان‌بندی.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    // ذخیره رسانه User-uploaded روی سرور
    override suspend fun uploadMedia(base64Data: String, fileName: String): Result2<String> = try {
        val response = apiService.uploadMedia(UploadRequestDto(base64Data, fileName))
        val body = response.body()
        // The uploaded file's URL is the result, so a success flag without a url is still a
        // Failure.
        if (response.isSuccessful && body?.success == true && body.url != null)
            Result2.Success(body.url)
        else
            Result2.Failure(body?.error ?: "خطا در آپلود فایل.")
    } catch (e: Exception) {
        Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
    }

    override suspend fun retryPost(logId: Int): Result2<Unit> = try {
        val response = apiService.retryPost(ir.melrivia.app.data.api.dto.RetryPostRequestDto(logId))
        val body = response.body()
        // The server's message is passed on with a successful retry.
        if (response.isSuccessful && body?.success == true) Result2.Success(Unit, body.message)
        else Result2.Failure(body?.error ?: body?.message ?: "خطا در تلاش مجدد.")
    } catch (e: Exception) {
        Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
    }

    override suspend fun deleteScheduledPost(userId: Int, postId: Int): Result2<Unit> = try {
        val response = apiService.deleteScheduledPost(
            ir.melrivia.app.data.api.dto.DeleteScheduledRequestDto(userId, postId)
        )
        val body = response.body()
        // Unlike retryPost, a successful delete passes no server message on.
        if (response.isSuccessful && body?.success == true) Result2.Success(Unit)
        else Result2.Failure(body?.error ?: body?.message ?: "خطا در حذف زمان‌بندی.")
    } catch (e: Exception) {
        Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
    }

    override suspend fun schedulePost(
        telegramId: Int,
        text: String,
        channelIds: List<Int>,
        scheduledAt: String,
        mediaUrl: String?,
        mediaType: String?,
        applySignatures: Boolean,
        mediaList: List<MediaItem>?
    ): Result2<ScheduledPost> {
        return try {
            // Media items are mapped the same way as in sendPost.
            val mediaDtos = mediaList?.map { ir.melrivia.app.data.api.dto.MediaItemDto(it.url, it.type, it.name) }
            val response = apiService.schedulePost(
                SchedulePostRequestDto(telegramId, text, channelIds, scheduledAt, mediaUrl, mediaType, applySignatures, mediaDtos)
            )
            val body = response.body()

            val scheduled = body?.scheduledPost
            // The created post must come back in the body. A success flag with no scheduledPost
            // object still gives a Failure.
            if (response.isSuccessful && body?.success == true && scheduled != null) {
                Result2.Success(
                    ScheduledPost(
                        id = scheduled.id,
                        userId = scheduled.userId,
                        text = scheduled.text,
                        mediaUrl = scheduled.mediaUrl,
                        mediaType = scheduled.mediaType,
                        channelIds = scheduled.channelIds ?: emptyList(),
                        scheduledAt = scheduled.scheduledAt,
                        status = scheduled.status ?: "pending",
                        createdAt = scheduled.createdAt ?: ""
                    ),
                    body.message
                )
            } else {
                // If scheduledPost is missing, the Failure uses the server's error or message, or
                // the fixed text.
                Result2.Failure(body?.error ?: body?.message ?: "خطا در زمان‌بندی پست.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }
}
