/*
 * Wraps one TicketDto for a single-ticket reply. success defaults to false, and ticket and error
 * default to null.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class TicketDetailResponseDto(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("ticket") val ticket: TicketDto? = null,
    @SerializedName("error") val error: String? = null
)
