/*
 * Request body for setting a channel's active flag, which Gson serializes with the channelId and
 * isActive keys.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class ToggleActiveChannelRequestDto(
    @SerializedName("channelId") val channelId: Int,
    @SerializedName("isActive") val isActive: Boolean
)
