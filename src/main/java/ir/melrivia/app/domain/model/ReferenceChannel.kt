/*
 * Describes a user-owned channel with its attached platform connectors.
 */
package ir.melrivia.app.domain.model

/**
 * Only id, userId and name have no defaults.
 */
data class ReferenceChannel(
    val id: Int,
    val userId: Int,
    val name: String,
    val username: String = "",
    val description: String = "",
    val avatarUrl: String = "",
    val connectors: List<PlatformConnector> = emptyList(),
    val createdAt: String = ""
)
