/*
 * Holds one channel message as Gson reads it from JSON, mapping snake_case keys onto Kotlin
 * properties.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-nullable; every other field may be null.
 */
data class ChannelMessageDto(
    @SerializedName("id") val id: Int,
    @SerializedName("sync_group_id") val syncGroupId: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("media_url") val mediaUrl: String? = null,
    @SerializedName("media_type") val mediaType: String? = null,
    @SerializedName("created_at") val createdAt: String? = null
)
