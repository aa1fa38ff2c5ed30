package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Generic reply of the endpoints that only report success; data stays null when the server sends
 * none.
 */
data class ApiResponseDto<T>(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") val error: String? = null,
    @SerializedName("data") val data: T? = null
)
