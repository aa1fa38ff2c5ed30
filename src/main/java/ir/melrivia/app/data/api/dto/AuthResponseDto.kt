/*
 * Maps an auth reply from JSON: a success flag, optional message or error text, a nullable
 * new-user flag and optional user.
 */
package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

data class AuthResponseDto(
    @SerializedName("success")    val success:    Boolean,
    @SerializedName("message")    val message:    String? = null,
    @SerializedName("error")      val error:      String? = null,
    @SerializedName("isNewUser")  val isNewUser:  Boolean? = false,
    @SerializedName("user")       val user:       UserDto? = null
)
