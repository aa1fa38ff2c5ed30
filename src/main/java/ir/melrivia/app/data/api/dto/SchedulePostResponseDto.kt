package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The created post may arrive under scheduledPost or data.
 */
data class SchedulePostResponseDto(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName(value = "scheduledPost", alternate = ["data"]) val scheduledPost: ScheduledPostDto? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") val error: String? = null
)
