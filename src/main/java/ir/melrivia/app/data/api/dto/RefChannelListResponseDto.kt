/*
 * Gson reply listing reference channels, whose list arrives under either referenceChannels or
 * data.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * A missing success key defaults to true.
 */
data class RefChannelListResponseDto(
    @SerializedName("success") val success: Boolean = true,
    @SerializedName(value = "referenceChannels", alternate = ["data"]) val referenceChannels: List<ReferenceChannelDto>? = null,
    @SerializedName("error") val error: String? = null
)
