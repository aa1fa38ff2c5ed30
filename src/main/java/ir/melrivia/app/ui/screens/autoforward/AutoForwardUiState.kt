package ir.melrivia.app.ui.screens.autoforward

import ir.melrivia.app.domain.model.ReferenceChannel

data class AutoForwardUiState(
    val referenceChannels: List<ReferenceChannel> = emptyList(),
    val selectedRefChannelId: Int? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val successMessage: String? = null
) {
    // Falls back to the first channel when no channel matches the selected id
    fun getSelectedChannel(): ReferenceChannel? {
        // Returns null only when referenceChannels is empty; a null or stale id still yields the
        // first channel.
        return referenceChannels.find { it.id == selectedRefChannelId } ?: referenceChannels.firstOrNull()
    }
}
