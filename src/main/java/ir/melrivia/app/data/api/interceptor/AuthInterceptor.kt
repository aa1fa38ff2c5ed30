/*
 * Adds client-identification headers to every outgoing OkHttp request: device model and OS version
 * come from Build, while app version, store source, platform and user agent are fixed strings.
 * Each build-derived or fixed value passes through sanitizeHeaderValue, and an X-User-Id header is
 * added only when UserPreferences holds a positive id.
 */
package ir.melrivia.app.data.api.interceptor

import android.os.Build
import ir.melrivia.app.data.preferences.UserPreferences
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class AuthInterceptor @Inject constructor(
    private val userPreferences: UserPreferences
) : Interceptor {


    /**
     * Header values should be ASCII-safe. We remove disallowed characters and trim surrounding whitespace.
     */
    private fun sanitizeHeaderValue(value: String?): String {
        if (value.isNullOrBlank()) return "Unknown"

        // Keeps only printable ASCII (0x20..0x7E), so a tab or accented letter is dropped, e.g.
        // "Pixel\t7" becomes "Pixel7"; OkHttp rejects such characters in header values.
        val safe = value
            .filter { ch -> ch.code in 0x20..0x7E }
            .trim()

        return safe.ifBlank { "Unknown" }
    }
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val userId = userPreferences.getUserId()
        val deviceModel = sanitizeHeaderValue("${Build.MANUFACTURER} ${Build.MODEL}")
        val osVersion = sanitizeHeaderValue("Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})")

        val appVersion = sanitizeHeaderValue("1.3 (Build 5)")

        val storeSource = sanitizeHeaderValue("direct".lowercase())

        // header() replaces any same-named header already on the original request rather than
        // adding a second one.
        val requestBuilder = originalRequest.newBuilder()
            .header("Accept", "application/json")
            .header("User-Agent", "MelriViaAndroidApp/2.0")
            .header("X-App-Platform", "android")
            .header("X-Device-Model", deviceModel)
            .header("X-OS-Version", osVersion)
            .header("X-App-Version", appVersion)
            .header("X-Store-Source", storeSource)

        // An id of zero or below sends no user id header at all.
        if (userId > 0) {
            requestBuilder.header("X-User-Id", userId.toString())
        }

        return chain.proceed(requestBuilder.build())
    }
}
