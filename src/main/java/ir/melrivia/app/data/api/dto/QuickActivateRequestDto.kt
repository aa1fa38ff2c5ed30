package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

// ── Quick Activate DTOs ──
data class QuickActivateRequestDto(
    @SerializedName("userId") val userId: Int
)
