package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The version and maintenance config may arrive under config or data.
 */
data class AppConfigResponseDto(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName(value = "config", alternate = ["data"]) val config: AppVersionConfigDto? = null,
    @SerializedName("error") val error: String? = null
)
