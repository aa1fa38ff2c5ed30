package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The created channel may arrive under referenceChannel or data.
 */
data class AddRefChannelResponseDto(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName(value = "referenceChannel", alternate = ["data"]) val referenceChannel: ReferenceChannelDto? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") val error: String? = null
)
