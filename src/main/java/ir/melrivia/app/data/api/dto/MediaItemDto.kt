/*
 * One media item addressed by URL; type defaults to "image" and name may be null.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class MediaItemDto(
    @SerializedName("url") val url: String,
    @SerializedName("type") val type: String = "image",
    @SerializedName("name") val name: String? = null
)
