/*
 * Gathers a user's referral code, invite counts, reward totals, history and invited users.
 */
package ir.melrivia.app.domain.model

/**
 * Only referralCode is required, and config falls back to the ReferralConfig defaults.
 */
data class ReferralStatus(
    val referralCode: String,
    val totalInvites: Int = 0,
    val channelInvites: Int = 0,
    val totalRewardDays: Int = 0,
    val referredBy: Boolean = false,
    val botUsernames: Map<String, String> = emptyMap(),
    val config: ReferralConfig = ReferralConfig(),
    val history: List<ReferralHistoryItem> = emptyList(),
    val invites: List<InvitedUser> = emptyList()
)
