/*
 * Holds reward-day counts for referrers and referees, for signup and channel referrals.
 */
package ir.melrivia.app.domain.model

data class ReferralConfig(
    val signupReferrerDays: Int = 3,
    val signupRefereeDays: Int = 3,
    val channelReferrerDays: Int = 7,
    val channelRefereeDays: Int = 5
)
