/*
 * Forwarding settings from one source chat to destination channel ids; by default the source is
 * telegram, link options are enabled and the config is active.
 */
package ir.melrivia.app.domain.model

data class AutoForwardConfig(
    val id: Int = 0,
    val sourcePlatform: String = "telegram",
    val sourceChatName: String = "",
    val destinationChannelIds: List<Int> = emptyList(),
    val removeLinks: Boolean = true,
    val replaceWithUserLink: Boolean = true,
    val userChannelLink: String = "",
    val statusChannelId: Int? = null,
    val isActive: Boolean = true
)
