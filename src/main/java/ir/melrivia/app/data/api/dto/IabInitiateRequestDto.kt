/*
 * Describes a purchase to start: user, plan, duration, store and an optional discount code.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers that omit duration or packageName get the defaults below.
 */
data class IabInitiateRequestDto(
    @SerializedName("userId") val userId: Int,
    @SerializedName("planName") val planName: String,
    @SerializedName("duration") val duration: String = "1m",
    @SerializedName("store") val store: String,
    @SerializedName("discountCode") val discountCode: String? = null, // کد تخفیف اختیاری
    @SerializedName("packageName") val packageName: String = "ir.melrivia.app"
)
