/*
 * Immutable record of one post queued to publish to several channels at a set time.
 */
package ir.melrivia.app.domain.model

/**
 * The media fields default to null, so a post may carry text alone, and status starts as
 * "pending".
 */
data class ScheduledPost(
    val id: Int,
    val userId: Int,
    val text: String,
    val mediaUrl: String? = null,
    val mediaType: String? = null,
    val channelIds: List<Int>,
    val scheduledAt: String,
    val status: String = "pending",
    val createdAt: String = ""
)
