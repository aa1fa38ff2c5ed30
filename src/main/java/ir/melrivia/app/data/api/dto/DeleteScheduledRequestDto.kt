/*
 * Names the user and the scheduled post a delete request targets.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class DeleteScheduledRequestDto(
    @SerializedName("userId") val userId: Int,
    @SerializedName("scheduledPostId") val scheduledPostId: Int
)
