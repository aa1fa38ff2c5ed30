/*
 * One invited user as returned by the API, with the phone number already masked and createdAt kept
 * as a raw string.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class InvitedUserDto(
    @SerializedName("id") val id: Int,
    @SerializedName("maskedPhone") val maskedPhone: String,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("channelAdded") val channelAdded: Boolean = false,
    @SerializedName("daysEarned") val daysEarned: Int = 0
)
