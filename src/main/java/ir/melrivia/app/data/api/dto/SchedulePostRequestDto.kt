package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Same keys as SendPostRequestDto plus scheduledAt; there is no reply group for a scheduled post.
 */
data class SchedulePostRequestDto(
    @SerializedName("userId") val userId: Int,
    @SerializedName("text") val text: String,
    @SerializedName("channelIds") val channelIds: List<Int>,
    @SerializedName("scheduledAt") val scheduledAt: String,
    @SerializedName("mediaUrl") val mediaUrl: String? = null,
    @SerializedName("mediaType") val mediaType: String? = null,
    @SerializedName(value = "applyCustomSignatures", alternate = ["apply_custom_signatures"]) val applyCustomSignatures: Boolean = false,
    @SerializedName("mediaList") val mediaList: List<MediaItemDto>? = null
)
