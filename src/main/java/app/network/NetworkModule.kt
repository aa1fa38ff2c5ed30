/*
 * Builds the app's networking objects by hand: a lenient Gson, an OkHttpClient with a logging
 * interceptor and fixed timeouts, a Retrofit ApiService, and UserPreferences. provideApiService
 * needs the client from provideOkHttpClient and a Gson such as provideGson's, so those are created
 * first.
 */
package app.network

import android.util.Log

import ir.melrivia.app.data.api.ApiService
import ir.melrivia.app.data.api.interceptor.AuthInterceptor
import ir.melrivia.app.data.api.interceptor.DynamicBaseUrlInterceptor
import ir.melrivia.app.data.api.interceptor.ErrorInterceptor
import ir.melrivia.app.data.preferences.UserPreferences

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {

    fun provideApiService(
        okHttpClient: OkHttpClient,
        gson: com.google.gson.Gson
    ): ApiService {
        // Ensure trailing slash
        val base = if ("https://app.example/".endsWith("/")) "https://app.example/"
                   else "${"https://app.example/"}/"
        // Retrofit rejects a base URL without a trailing slash; the literal already ends in "/",
        // so base keeps it unchanged.
        return Retrofit.Builder()
            .baseUrl(base)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ApiService::class.java)
    }

    /** Gson with lenient parsing. */
    fun provideGson(): com.google.gson.Gson = com.google.gson.GsonBuilder()
        .setLenient()
        .create()

    fun provideOkHttpClient(
        dynamicBaseUrlInterceptor: DynamicBaseUrlInterceptor,
        authInterceptor: AuthInterceptor,
        errorInterceptor: ErrorInterceptor
    ): OkHttpClient {
        val logging = Interceptor { chain ->
            val request = chain.request()
            Log.d("ApiHttp", "--> ${request.method} ${request.url}")
            try {
                val response = chain.proceed(request)
                Log.d("ApiHttp", "<-- ${response.code} ${request.url}")
                response
            } catch (e: Exception) {
                Log.e("ApiHttp", "<-- FAILED ${request.url}: ${e.message}", e)
                // Rethrowing passes the failure on to the outer interceptors and the Retrofit call
                // instead of swallowing it after logging.
                throw e
            }
        }
        // Application interceptors see the request in the order added, so logging runs last and
        // records the request as left by the three interceptors added before it.
        return OkHttpClient.Builder()
            .addInterceptor(dynamicBaseUrlInterceptor)
            .addInterceptor(authInterceptor)
            .addInterceptor(errorInterceptor)
            .addInterceptor(logging)
            .retryOnConnectionFailure(true)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(90, TimeUnit.SECONDS)
            .writeTimeout(90, TimeUnit.SECONDS)
            .build()
    }

    fun provideUserPreferences(
        context: android.content.Context,
        gson: com.google.gson.Gson
    ): UserPreferences = UserPreferences(context, gson)
}
