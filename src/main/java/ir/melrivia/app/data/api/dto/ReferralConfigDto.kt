/*
 * Referral reward lengths in days for signups and channels, each split between referrer and
 * referee.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Omitted keys fall back to these day counts.
 */
data class ReferralConfigDto(
    @SerializedName("signupReferrerDays") val signupReferrerDays: Int = 3,
    @SerializedName("signupRefereeDays") val signupRefereeDays: Int = 3,
    @SerializedName("channelReferrerDays") val channelReferrerDays: Int = 7,
    @SerializedName("channelRefereeDays") val channelRefereeDays: Int = 5
)
