/*
 * Request body naming, by its log id, the post to retry.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class RetryPostRequestDto(
    @SerializedName("logId") val logId: Int
)
