/*
 * Request body that marks or unmarks one channel, by its id, as a source.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class SetSourceChannelRequestDto(
    @SerializedName("channelId") val channelId: Int,
    @SerializedName("isSource") val isSource: Boolean,
)
