/*
 * Declares suspending post calls, each returning a Result2. Sending and scheduling take the same
 * text, channel, media and signature arguments, while uploadMedia turns Base64 file content into a
 * String that callers can use as media.
 */
package domain

import app.util.Result2
import ir.melrivia.app.domain.model.MediaItem
import ir.melrivia.app.domain.model.PostLog
import ir.melrivia.app.domain.model.PostResult
import ir.melrivia.app.domain.model.ScheduledPost

/**
 * Sending and scheduling posts, their logs, and media upload.
 */
interface PostRepository {
    suspend fun getPostLogs(userId: Int): Result2<List<PostLog>>
    /**
     * Posts are addressed by telegramId, not userId. A single mediaUrl with mediaType and a
     * mediaList may each be null. Success gives one PostResult per outcome in a list.
     */
    suspend fun sendPost(
        telegramId: Int,
        text: String,
        channelIds: List<Int>,
        mediaUrl: String?,
        mediaType: String?,
        replyToSyncGroupId: String?,
        applySignatures: Boolean,
        mediaList: List<MediaItem>?
    ): Result2<List<PostResult>>
    /**
     * scheduledAt is passed as a String. Unlike sendPost there is no reply target, and success
     * holds one ScheduledPost.
     */
    suspend fun schedulePost(
        telegramId: Int,
        text: String,
        channelIds: List<Int>,
        scheduledAt: String,
        mediaUrl: String?,
        mediaType: String?,
        applySignatures: Boolean,
        mediaList: List<MediaItem>?
    ): Result2<ScheduledPost>
    suspend fun getScheduledPosts(userId: Int): Result2<List<ScheduledPost>>
    /**
     * base64Data is the kind of one-line Base64 that UriUtils.uriToBase64 produces.
     */
    suspend fun uploadMedia(base64Data: String, fileName: String): Result2<String>
    suspend fun retryPost(logId: Int): Result2<Unit>
    /**
     * Both the owner's userId and the post id are required.
     */
    suspend fun deleteScheduledPost(userId: Int, postId: Int): Result2<Unit>
}
