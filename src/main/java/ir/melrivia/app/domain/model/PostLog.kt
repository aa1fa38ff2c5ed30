package ir.melrivia.app.domain.model

/**
 * Without explicit values, a log reads as a "normal" post with "success" status.
 */
data class PostLog(
    val id: Int,
    val syncGroupId: String = "",        // شناسه گروه ارسال
    val userId: Int,
    val text: String,
    val mediaUrl: String? = null,
    val mediaType: String? = null,
    val type: String = "normal",
    val platformResults: List<PostResult> = emptyList(),
    val status: String = "success",
    val createdAt: String = ""
) {
    /** True when the log has platform results and every one of them succeeded. */
    val allPlatformsSucceeded: Boolean
        get() = platformResults.isNotEmpty() && platformResults.all { it.success }
}
