package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

// ----------------------------------------------------------------------------
//  Daste Darun Nesbat Bekhsh-e Nazarat (CRUD User Reviews)
// ----------------------------------------------------------------------------

data class UserReviewDto(
    @SerializedName("id")
    val id: Int? = 0,

    @SerializedName(value = "user_id", alternate = ["userId"])
    val userId: Int? = 0,

    @SerializedName("rating")
    val rating: Int? = 5,

    @SerializedName("comment")
    val comment: String? = "",

    @SerializedName("source")
    val source: String? = "android_direct",

    @SerializedName(value = "app_version", alternate = ["appVersion"])
    val appVersion: String? = null,

    @SerializedName(value = "is_published", alternate = ["isPublished"])
    val isPublished: Boolean? = false,

    @SerializedName(value = "is_featured", alternate = ["isFeatured"])
    val isFeatured: Boolean? = false,

    @SerializedName(value = "admin_reply", alternate = ["adminReply"])
    val adminReply: String? = null,

    @SerializedName(value = "created_at", alternate = ["createdAt"])
    val createdAt: String? = null
)
