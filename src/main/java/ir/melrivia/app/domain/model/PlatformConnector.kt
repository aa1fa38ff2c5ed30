/*
 * Holds one chat linked to a user on a platform, with its token, active and forward-source flags,
 * and its own signature, enabled flag and position.
 */
package ir.melrivia.app.domain.model

data class PlatformConnector(
    val id: Int = 0,
    val parentId: Int,
    val userId: Int,
    val platform: String,
    val chatId: String,
    val username: String = "",
    val name: String = "",
    val token: String = "",
    val isActive: Boolean = true,
    val isForwardSource: Boolean = false,
    val createdAt: String = "",
    val signature: String? = null,          // امضای این کانکتور
    val signatureEnabled: Boolean = false,  // فعال/غیرفعال بودن جداگانه
    val signaturePosition: String = "bottom"
)
