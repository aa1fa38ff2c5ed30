/*
 * Maps a channel list reply from JSON, where success defaults to true and both channels and error
 * default to null.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class ChannelListResponseDto(
    @SerializedName("success")          val success:  Boolean      = true,
    // Gson also reads this field from "data"
    @SerializedName(value = "channels", alternate = ["data"])
    val channels:   List<PlatformConnectorDto>? = null,
    @SerializedName("error")            val error:    String?      = null
)
