/*
 * Maps a discount reply from JSON: a success flag, optional message or error text, and optional
 * discount details.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class ApplyDiscountResponseDto(
    @SerializedName("success")  val success:  Boolean,
    @SerializedName("message")  val message:  String? = null,
    @SerializedName("error")    val error:    String? = null,
    @SerializedName("discount") val discount: DiscountDetailDto? = null
)
