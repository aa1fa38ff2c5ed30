package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

// چرخه نظر و بازخورد
data class SubmitReviewRequestDto(
    @SerializedName("userId") val userId: Int,
    @SerializedName("rating") val rating: Int,
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("source") val source: String = "android_direct",
    @SerializedName("appVersion") val appVersion: String? = null,
)
