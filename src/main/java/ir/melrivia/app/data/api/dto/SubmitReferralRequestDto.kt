/*
 * Request body pairing a user's id with a referral code to submit.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class SubmitReferralRequestDto(
    @SerializedName("userId") val userId: Int,
    @SerializedName("referralCode") val referralCode: String,
)
