/*
 * Notification record whose userId may be null; isGlobal and isRead default to false.
 */
package ir.melrivia.app.domain.model

data class NotificationItem(
    val id: Int,
    val userId: Int?,
    val title: String,
    val body: String,
    val isGlobal: Boolean = false,
    val isRead: Boolean = false,
    val linkUrl: String? = null,
    val createdAt: String
)
