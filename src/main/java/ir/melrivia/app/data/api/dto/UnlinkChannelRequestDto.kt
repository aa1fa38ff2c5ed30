/*
 * Request body for unlinking a platform from the given parentId. channelId is optional and stays
 * null when the caller omits it.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class UnlinkChannelRequestDto(
    @SerializedName("parentId") val parentId: Int,
    @SerializedName("platform") val platform: String,
    @SerializedName("channelId") val channelId: Int? = null
)
