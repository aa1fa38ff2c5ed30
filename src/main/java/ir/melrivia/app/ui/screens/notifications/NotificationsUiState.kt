/*
 * Screen state: notification list plus loading flag and optional error message.
 */
package ir.melrivia.app.ui.screens.notifications

data class NotificationsUiState(
    val notifications: List<NotificationUiItem> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null
)
