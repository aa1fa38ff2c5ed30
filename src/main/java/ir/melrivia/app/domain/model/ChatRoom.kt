/*
 * Holds a chat room as plain values; only id and name are required, and channelCount is not
 * derived from channelIds.
 */
package ir.melrivia.app.domain.model

data class ChatRoom(
    val id: Int,
    val name: String,
    val description: String = "",
    val channelIds: List<Int> = emptyList(),
    val channelCount: Int = 0,
    val lastSentAt: String? = null,
    val createdAt: String = ""
)
