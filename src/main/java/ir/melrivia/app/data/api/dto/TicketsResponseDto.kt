/*
 * Reads a ticket list reply. The list may arrive under items or tickets, and stays null if neither
 * key appears.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class TicketsResponseDto(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName(value = "items", alternate = ["tickets"]) val items: List<TicketDto>? = null,
    @SerializedName("error") val error: String? = null
)
