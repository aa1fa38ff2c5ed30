/*
 * Carries one post's text, optional media and reply target, plus the user and the list of channel
 * ids it goes to.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson reads applyCustomSignatures under either spelling but writes it in camelCase; only the
 * reply key uses snake_case.
 */
data class SendPostRequestDto(
    @SerializedName("userId") val userId: Int,
    @SerializedName("text") val text: String,
    @SerializedName("channelIds") val channelIds: List<Int>,
    @SerializedName("mediaUrl") val mediaUrl: String? = null,
    @SerializedName("mediaType") val mediaType: String? = null,
    @SerializedName("reply_to_sync_group_id") val replyToSyncGroupId: String? = null,
    @SerializedName(value = "applyCustomSignatures", alternate = ["apply_custom_signatures"]) val applyCustomSignatures: Boolean = false,
    @SerializedName("mediaList") val mediaList: List<MediaItemDto>? = null
)
