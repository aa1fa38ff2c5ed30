/*
 * Holds one account's profile, notification, security and subscription details as an immutable
 * value, plus a derived display name.
 */
package ir.melrivia.app.domain.model

/**
 * Only id and phone are required; every other field has a default, so activePlan starts as "free"
 * and nullable subscription fields start as null.
 */
data class User(
    val id: Int,
    val phone: String,
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val avatarUrl: String = "",
    val nationalCode: String = "",
    val companyName: String = "",
    val jobTitle: String = "",
    val city: String = "",
    val bio: String = "",
    val notificationsSms: Boolean = true,
    val twoFactor: Boolean = false,
    val subscriptionEndsAt: String? = null,
    val isSubscribed: Boolean = false,
    val hasGiftSubscription: Boolean = false,
    val giftPlan: String = "",
    val activePlan: String = "free",
    val gender: String = "unspecified",
    val giftDays: Int? = null,
    val isNewUser: Boolean = false,
    val reservedPlanName: String? = null,
    val reservedDurationDays: Int? = null
) {
    /**
     * If both names are blank, returns a fixed placeholder label; otherwise it joins them with a
     * space and trims, so a blank lastName leaves only firstName, with no trailing space.
     */
    val fullName: String
        get() = if (firstName.isBlank() && lastName.isBlank()) "کاربر کانال یار" else "$firstName $lastName".trim()
}
