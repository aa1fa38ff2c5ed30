/*
 * Logs a warning for 401, 403 and 429 responses and an error for any 5xx code, then returns the
 * response untouched, so callers still see and handle every status themselves.
 */
package ir.melrivia.app.data.api.interceptor

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class ErrorInterceptor @Inject constructor() : Interceptor {

    companion object {
        private const val TAG = "ErrorInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // Any other code, such as 404, passes through unlogged.
        when (response.code) {
            401 -> Log.w(TAG, "⚠️ 401 Unauthorized: ${request.url}")
            403 -> Log.w(TAG, "⚠️ 403 Forbidden (subscription expired?): ${request.url}")
            429 -> Log.w(TAG, "⚠️ 429 Rate Limited: ${request.url}")
            in 500..599 -> Log.e(TAG, "❌ Server Error ${response.code}: ${request.url}")
        }

        return response
    }
}
