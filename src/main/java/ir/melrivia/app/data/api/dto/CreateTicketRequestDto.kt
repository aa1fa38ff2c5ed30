/*
 * Carries the fields for opening a support ticket, with an optional attached file given as a name
 * and string data.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson writes each primary name when serializing and accepts any alternate name only when reading
 * JSON.
 */
data class CreateTicketRequestDto(
    @SerializedName(value = "userId", alternate = ["user_id"]) val userId: Int,
    @SerializedName(value = "title", alternate = ["subject"]) val title: String,
    @SerializedName(value = "department", alternate = ["dept"]) val department: String,
    @SerializedName(value = "priority", alternate = ["prio"]) val priority: String,
    @SerializedName(value = "text", alternate = ["message", "content", "description"]) val text: String,

    @SerializedName(value = "fileData", alternate = ["file_data", "attachment"]) val fileData: String? = null,
    @SerializedName(value = "fileName", alternate = ["file_name"]) val fileName: String? = null
)
