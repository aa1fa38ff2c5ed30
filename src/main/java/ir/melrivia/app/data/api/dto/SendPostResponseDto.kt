/*
 * Reply to a post request: a success flag that defaults to false, optional message and error
 * strings, and an optional PostResultDto list.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class SendPostResponseDto(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") val error: String? = null,
    @SerializedName("results") val results: List<PostResultDto>? = null
)
