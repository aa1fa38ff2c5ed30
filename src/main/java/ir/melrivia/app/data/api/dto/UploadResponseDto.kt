/*
 * Upload result: a success flag, with url and error left null when absent.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class UploadResponseDto(
    @SerializedName("success") val success: Boolean,
    @SerializedName("url") val url: String? = null,
    @SerializedName("error") val error: String? = null
)
