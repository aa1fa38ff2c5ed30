/*
 * Upload request body holding the file contents as a string, plus its name.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class UploadRequestDto(
    @SerializedName("fileData") val fileData: String,
    @SerializedName("fileName") val fileName: String
)
