/*
 * Leaderboard reply; leaderboard and error are both nullable, so either may be missing whatever
 * success holds.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class LeaderboardResponseDto(
    @SerializedName("success") val success: Boolean,
    @SerializedName("leaderboard") val leaderboard: List<LeaderboardItemDto>? = null,
    @SerializedName("error") val error: String? = null
)
