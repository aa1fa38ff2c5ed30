/*
 * Owns the chat rooms screen state and exposes it read-only as a StateFlow for the UI to collect.
 * Every action builds a new ChatRoomsUiState with copy, so fields the action does not touch keep
 * their values. Rooms exist only in memory: loading yields an empty list, and creating appends a
 * room locally.
 */
package ir.melrivia.app.ui.screens.chatrooms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.melrivia.app.domain.model.ChatRoom
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ChatRoomsViewModel @Inject constructor() : ViewModel() {
    
    private val _state = MutableStateFlow(ChatRoomsUiState())
    val state: StateFlow<ChatRoomsUiState> = _state.asStateFlow()
    
    init {
        loadChatRooms()
    }
    
    fun loadChatRooms() {
        viewModelScope.launch {
            // Both writes run in one coroutine with no suspension between them, so collectors may
            // only ever see the final state. The list is replaced with an empty one, which drops
            // any rooms created earlier.
            _state.value = _state.value.copy(isLoading = true)
            _state.value = _state.value.copy(
                isLoading = false,
                chatRooms = emptyList()
            )
        }
    }
    
    fun openCreateDialog() {
        _state.value = _state.value.copy(showCreateDialog = true)
    }
    
    fun closeCreateDialog() {
        _state.value = _state.value.copy(showCreateDialog = false)
    }
    
    fun createChatRoom(name: String, description: String, selectedChannelIds: List<Int>) {
        viewModelScope.launch {
            // The id is the current list size plus one, so with two rooms the new room gets id 3.
            val newRoom = ChatRoom(
                id = _state.value.chatRooms.size + 1,
                name = name,
                description = description,
                channelIds = selectedChannelIds,
                channelCount = selectedChannelIds.size,
                lastSentAt = "امروز"
            )
            _state.value = _state.value.copy(
                chatRooms = _state.value.chatRooms + newRoom,
                showCreateDialog = false
            )
        }
    }
}
