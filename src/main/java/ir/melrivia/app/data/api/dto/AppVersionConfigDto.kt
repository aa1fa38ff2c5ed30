package ir.melrivia.app.data.api.dto

import com.google.gson.annotations.SerializedName

// ═══════════════════════════════════════════════════════════════════
// App Version Config DTO
// ═══════════════════════════════════════════════════════════════════

data class AppVersionConfigDto(
    @SerializedName("minVersionCode") val minVersionCode: Int = 1,
    @SerializedName("latestVersionCode") val latestVersionCode: Int = 1,
    @SerializedName("latestVersionName") val latestVersionName: String = "1.0.0",
    @SerializedName("forceUpdate") val forceUpdate: Boolean = false,
    @SerializedName("changeLog") val changeLog: String? = null,
    @SerializedName("downloadUrlDirect") val downloadUrlDirect: String? = null,
    @SerializedName("downloadUrlBazaar") val downloadUrlBazaar: String? = null,
    @SerializedName("downloadUrlMyket") val downloadUrlMyket: String? = null,
    @SerializedName("maintenanceMode") val maintenanceMode: Boolean = false,
    @SerializedName("maintenanceMessage") val maintenanceMessage: String? = null
)
