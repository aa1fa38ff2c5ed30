/*
 * Request body for a profile update, keyed by userId. Every other field is nullable and defaults
 * to null, so a caller can pass only the fields it changes. Under Gson's default settings, null
 * fields are left out of the JSON.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class UpdateProfileRequestDto(
    @SerializedName("userId") val userId: Int,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("nationalCode") val nationalCode: String? = null,
    @SerializedName("companyName") val companyName: String? = null,
    @SerializedName("jobTitle") val jobTitle: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("bio") val bio: String? = null,
    @SerializedName("notificationsSms") val notificationsSms: Boolean? = null,
    @SerializedName("twoFactor") val twoFactor: Boolean? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("referralCode") val referralCode: String? = null
)
