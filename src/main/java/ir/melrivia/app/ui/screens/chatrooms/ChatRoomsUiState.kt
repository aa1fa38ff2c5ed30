/*
 * Immutable snapshot of the chat rooms screen; ChatRoomsViewModel replaces it through copy on each
 * change.
 */
package ir.melrivia.app.ui.screens.chatrooms

import ir.melrivia.app.domain.model.ChatRoom

data class ChatRoomsUiState(
    val isLoading: Boolean = false,
    val chatRooms: List<ChatRoom> = emptyList(),
    val error: String? = null,
    val showCreateDialog: Boolean = false
)
