package ir.melrivia.app.data.api.interceptor

import ir.melrivia.app.data.preferences.UserPreferences
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Intercepts every outgoing request and rewrites the base URL
 * if a different server is stored in the user preferences.
 */
@Singleton
class DynamicBaseUrlInterceptor @Inject constructor(
    private val userPreferences: UserPreferences
) : Interceptor {

    companion object {
        private const val TAG = "DynamicBaseUrl"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Read stored base URL
        val assignedBaseUrl = userPreferences.getBaseUrl().trim()

        // We only proceed if the base URL is set and differs from the default
        if (assignedBaseUrl.isNotBlank() && assignedBaseUrl != "https://server.example") {
            val finalBase = if (assignedBaseUrl.endsWith("/")) {
                assignedBaseUrl
            } else {
                "$assignedBaseUrl/"
            }

            val newRequest = mapRequestToBaseUrl(originalRequest, finalBase)
            return chain.proceed(newRequest)
        }

        return chain.proceed(originalRequest)
    }

    /**
     * Helper to replace the request's scheme, host and port with those of the newly assigned base URL,
     * keeping the path, query parameters, and headers intact.
     */
    private fun mapRequestToBaseUrl(request: Request, newBaseUrl: String): Request {
        return try {
            val targetHttpUrl = newBaseUrl.toHttpUrlOrNull()
                ?: return request

            val newUrl = request.url.newBuilder()
                .scheme(targetHttpUrl.scheme)
                .host(targetHttpUrl.host)
                .port(targetHttpUrl.port)
                .build()

            request.newBuilder()
                .url(newUrl)
                .build()
        } catch (e: Exception) {
            request
        }
    }
}
