/*
 * Gson maps a post-log reply here: a success flag, plus an optional PostLogDto list or error text.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class PostLogsResponseDto(
    @SerializedName("success") val success: Boolean,
    @SerializedName("logs") val logs: List<PostLogDto>? = null,
    @SerializedName("error") val error: String? = null
)
