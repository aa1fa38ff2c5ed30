package domain

import app.util.Result2
import ir.melrivia.app.domain.model.LeaderboardItem
import ir.melrivia.app.domain.model.ReferralStatus

/**
 * The user's referral status, submitting a referrer's code, and the leaderboard.
 */
interface ReferralRepository {
    suspend fun getLeaderboard(): Result2<List<LeaderboardItem>>
    suspend fun getReferralStatus(userId: Int): Result2<ReferralStatus>
    suspend fun submitReferral(userId: Int, code: String): Result2<Unit>
}
