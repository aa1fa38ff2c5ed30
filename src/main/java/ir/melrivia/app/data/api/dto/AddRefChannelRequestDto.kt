package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Null username or description is left out of the JSON.
 */
data class AddRefChannelRequestDto(
    @SerializedName("userId") val userId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("username") val username: String? = null,
    @SerializedName("description") val description: String? = null
)
