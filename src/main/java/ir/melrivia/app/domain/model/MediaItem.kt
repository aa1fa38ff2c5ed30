/*
 * Media reference where only url is required; type defaults to "image" and name to null.
 */
package ir.melrivia.app.domain.model

data class MediaItem(
    val url: String,
    val type: String = "image",
    val name: String? = null
)
