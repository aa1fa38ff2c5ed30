/*
 * Request body that carries only the phone number for an OTP request.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class OtpRequestDto(
	@SerializedName("phone") val phone: String,
)
