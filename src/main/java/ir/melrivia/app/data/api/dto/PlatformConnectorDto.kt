/*
 * Holds one platform connector record as read from JSON, where each multi-word field is accepted
 * under both its snake_case and its camelCase key.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor that Gson uses, so
 * a key absent from the JSON keeps its default: isActive stays true, isForwardSource and
 * signatureEnabled stay false, and signaturePosition stays "bottom".
 */
data class PlatformConnectorDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName(value="parent_id", alternate=["parentId"]) val parentId: Int = 0,
    @SerializedName(value="user_id", alternate=["userId"]) val userId: Int = 0,
    @SerializedName("platform") val platform: String = "",
    @SerializedName(value="chat_id", alternate=["chatId"]) val chatId: String = "",
    @SerializedName("username") val username: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName(value="is_active", alternate=["isActive"]) val isActive: Boolean = true,
    @SerializedName(value="is_forward_source", alternate=["isForwardSource"]) val isForwardSource: Boolean = false,
    @SerializedName("signature") val signature: String? = null,
    @SerializedName(value="signature_enabled", alternate=["signatureEnabled"]) val signatureEnabled: Boolean = false,
    @SerializedName(value="signature_position", alternate=["signaturePosition"]) val signaturePosition: String = "bottom",
    @SerializedName(value="created_at", alternate=["createdAt"]) val createdAt: String? = null
)
