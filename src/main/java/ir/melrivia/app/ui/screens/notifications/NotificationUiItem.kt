/*
 * Immutable display model for one notification row, with optional link type and target.
 */
package ir.melrivia.app.ui.screens.notifications

data class NotificationUiItem(
    val id: Int,
    val title: String,
    val body: String,
    val timestamp: String,
    val isRead: Boolean,
    val iconType: String,
    val linkType: String?,
    val linkTarget: String?
)
