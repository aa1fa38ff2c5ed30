/*
 * Gson-parsed reply to a purchase verification; every field except success is nullable.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Error text can arrive in message or in error, and either may be null.
 */
data class IabVerifyResponseDto(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String? = null,
    @SerializedName("alreadyProcessed") val alreadyProcessed: Boolean? = null,
    @SerializedName("plan") val plan: String? = null,
    @SerializedName("planExpiry") val planExpiry: String? = null,
    @SerializedName("user") val user: UserDto? = null,
    @SerializedName("error") val error: String? = null
)
