/*
 * Gson-mapped reply about a user's own review: a success flag, whether a review exists, the review
 * itself, and any error text.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class MyReviewResponseDto(
        @SerializedName("success") val success: Boolean? = false,
        @SerializedName("hasReviewed") val hasReviewed: Boolean? = false,
        @SerializedName("review") val review: UserReviewDto? = null,
        @SerializedName("error") val error: String? = null
)
