/*
 * One leaderboard row, with its server-assigned rank, a display name and that user's invite count
 * and total days.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class LeaderboardItemDto(
    @SerializedName("rank") val rank: Int,
    @SerializedName("displayName") val displayName: String,
    @SerializedName("inviteCount") val inviteCount: Int,
    @SerializedName("totalDays") val totalDays: Int
)
