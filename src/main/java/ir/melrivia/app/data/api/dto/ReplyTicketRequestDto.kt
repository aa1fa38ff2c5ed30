/*
 * Carries a user's ticket reply text with an optional attached file and its name. The alternate
 * keys only widen what Gson accepts when reading; writing always uses the primary names.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class ReplyTicketRequestDto(
    @SerializedName(value = "userId", alternate = ["user_id"]) val userId: Int,
    @SerializedName(value = "text", alternate = ["message", "content", "reply"]) val text: String,
    @SerializedName(value = "fileData", alternate = ["file_data", "attachment"]) val fileData: String? = null,
    @SerializedName(value = "fileName", alternate = ["file_name"]) val fileName: String? = null
)
