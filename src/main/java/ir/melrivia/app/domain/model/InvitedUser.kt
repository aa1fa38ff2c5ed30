/*
 * Invited-user record whose five fields are all required, with createdAt kept as a raw string.
 */
package ir.melrivia.app.domain.model

data class InvitedUser(
    val id: Int,
    val maskedPhone: String,
    val createdAt: String,
    val channelAdded: Boolean,
    val daysEarned: Int
)
