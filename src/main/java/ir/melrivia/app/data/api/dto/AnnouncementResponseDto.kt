package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Absent keys give an inactive "info" announcement without text.
 */
data class AnnouncementResponseDto(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("active") val active: Boolean = false,
    @SerializedName("type") val type: String = "info",
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName(value = "link_url", alternate = ["linkUrl"]) val linkUrl: String? = null
)
