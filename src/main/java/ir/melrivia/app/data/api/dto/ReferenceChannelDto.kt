/*
 * Gson model of a reference channel tied to a user, with optional handle, description, avatar,
 * connectors and creation time.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Snake_case and camelCase keys both map here, and serialization writes the first name in each
 * annotation.
 */
data class ReferenceChannelDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName(value = "user_id", alternate = ["userId"]) val userId: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("username") val username: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName(value = "avatar_url", alternate = ["avatarUrl"]) val avatarUrl: String? = null,
    @SerializedName("connectors") val connectors: List<PlatformConnectorDto>? = null,
    @SerializedName(value = "created_at", alternate = ["createdAt"]) val createdAt: String? = null
)
