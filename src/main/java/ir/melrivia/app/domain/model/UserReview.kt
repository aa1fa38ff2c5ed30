/*
 * Holds one user's app rating and comment, with publishing flags and an optional admin reply;
 * every field has a default.
 */
package ir.melrivia.app.domain.model

data class UserReview(
    val id: Int = 0,
    val userId: Int = 0,
    val rating: Int = 5,
    val comment: String = "",
    val source: String = "android_direct",
    val appVersion: String? = null,
    val isPublished: Boolean = false,
    val isFeatured: Boolean = false,
    val adminReply: String? = null,
    val createdAt: String? = null
)
