/*
 * Records the outcome of posting to one channel.
 */
package ir.melrivia.app.domain.model

/**
 * The defaults describe a failed post with no error text.
 */
data class PostResult(
    val channelId: Int = 0,
    val platform: String = "",
    val success: Boolean = false,
    val error: String? = null,
    val messageId: String? = null,
    val chatId: String? = null,
    val logId: Int = 0,
    val isSource: Boolean = false
)
