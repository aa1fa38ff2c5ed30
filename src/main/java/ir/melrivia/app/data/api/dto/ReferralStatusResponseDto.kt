/*
 * Holds the referral status reply as parsed by Gson: a success flag with an optional error, plus
 * the user's code, invite and reward-day counts, a bot username map, settings, history and invited
 * users.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * When built in Kotlin, the counts default to zero and every nested section defaults to null.
 */
data class ReferralStatusResponseDto(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("referralCode")
    val referralCode: String? = null,

    @SerializedName("totalInvites")
    val totalInvites: Int = 0,

    @SerializedName("channelInvites")
    val channelInvites: Int = 0,

    @SerializedName("totalRewardDays")
    val totalRewardDays: Int = 0,

    @SerializedName("referredBy")
    val referredBy: Boolean = false,

    @SerializedName("botUsernames")
    val botUsernames: Map<String, String>? = null,

    @SerializedName("config")
    val config: ReferralConfigDto? = null,

    @SerializedName("history")
    val history: List<ReferralHistoryItemDto>? = null,

    @SerializedName("invites")
    val invites: List<InvitedUserDto>? = null,

    @SerializedName("error")
    val error: String? = null
)
