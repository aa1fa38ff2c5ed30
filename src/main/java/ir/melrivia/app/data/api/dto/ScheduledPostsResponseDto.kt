package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The list may arrive under scheduledPosts or data and stays null when neither key is sent.
 */
data class ScheduledPostsResponseDto(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName(value = "scheduledPosts", alternate = ["data"]) val scheduledPosts: List<ScheduledPostDto>? = null,
    @SerializedName("error") val error: String? = null
)
