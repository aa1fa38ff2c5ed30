/*
 * Leaderboard row whose four fields are all required; rank is stored as given, not computed here.
 */
package ir.melrivia.app.domain.model

data class LeaderboardItem(
    val rank: Int,
    val displayName: String,
    val inviteCount: Int,
    val totalDays: Int
)
