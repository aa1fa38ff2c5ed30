/*
 * Gson model of a user account as the API returns it: only id and phone are non-null, and every
 * profile, notification and subscription field is nullable with a null default, so callers must
 * handle each one being absent.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Subscription state is spread over isSubscribed, subscriptionEndsAt, activePlan and the gift and
 * reserved fields; nothing here checks that they agree, so readers must cope with combinations
 * such as giftPlan set without giftDays.
 */
data class UserDto(
    @SerializedName("id") val id: Int,
    @SerializedName("phone") val phone: String,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("nationalCode") val nationalCode: String? = null,
    @SerializedName("companyName") val companyName: String? = null,
    @SerializedName("jobTitle") val jobTitle: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("bio") val bio: String? = null,
    @SerializedName("notificationsSms") val notificationsSms: Boolean? = null,
    @SerializedName("twoFactor") val twoFactor: Boolean? = null,
    @SerializedName("subscriptionEndsAt") val subscriptionEndsAt: String? = null,
    @SerializedName("isSubscribed") val isSubscribed: Boolean? = null,
    @SerializedName("hasGiftSubscription") val hasGiftSubscription: Boolean? = null,
    @SerializedName("giftPlan") val giftPlan: String? = null,
    @SerializedName("activePlan") val activePlan: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("giftDays") val giftDays: Int? = null,
    @SerializedName("reservedPlanName") val reservedPlanName: String? = null,
    @SerializedName("reservedDurationDays") val reservedDurationDays: Int? = null
)
