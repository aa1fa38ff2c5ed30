/*
 * Announcement data whose defaults are inactive, of type info, with no link.
 */
package ir.melrivia.app.domain.model

data class Announcement(
    val active: Boolean = false,
    val type: String = "info",
    val title: String = "",
    val message: String = "",
    val linkUrl: String? = null
)
