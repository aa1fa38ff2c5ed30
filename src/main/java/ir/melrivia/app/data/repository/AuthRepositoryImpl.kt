/*
 * Handles phone-number OTP login against the remote API and keeps the signed-in user in local
 * preferences. requestOtp and verifyOtp each call ApiService and turn the outcome into a Result2
 * with a readable message: a 2xx body is checked for its success flag, a non-2xx error body goes
 * through parseErrorMessage, and a thrown exception goes through mapExceptionMessage. A successful
 * verifyOtp maps the returned user to a domain User and saves it to UserPreferences. The remaining
 * methods read, overwrite or clear that stored state.
 */
package ir.melrivia.app.data.repository

import android.os.Build
import android.util.Log
import ir.melrivia.app.data.api.ApiService
import ir.melrivia.app.data.api.dto.OtpRequestDto
import ir.melrivia.app.data.api.dto.OtpVerifyDto
import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.domain.model.User
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject
import domain.AuthRepository
import app.util.Result2

@Singleton
class AuthRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    private val userPreferences: UserPreferences
) : AuthRepository {

    companion object {
        private const val TAG = "AuthRepository"
    }

    // Maps network exceptions to user-facing messages
    private fun mapExceptionMessage(e: Exception): String {
        Log.e(TAG, "Network exception: ${e.javaClass.simpleName} - ${e.message}", e)

        return when {
            e is java.net.UnknownHostException -> {
                "خطا در اتصال به اینترنت. لطفاً اتصال اینترنت خود را بررسی کنید."
            }

            e is java.net.SocketTimeoutException -> {
                "پاسخی از سرور دریافت نشد (مهلت اتصال تمام شد). لطفاً مجدداً تلاش کنید."
            }

            e is java.net.ConnectException -> {
                "امکان برقراری ارتباط با سرور وجود ندارد. لطفاً دقایقی دیگر تلاش کنید."
            }

            e is javax.net.ssl.SSLException -> {
                "خطای امنیتی در اتصال به سرور (SSL/TLS)."
            }

            // Passes through a message that reads like prose. A message such as
            // "java.io.IOException: closed" looks like a raw class name, so it falls to the
            // generic text instead.
            !e.localizedMessage.isNullOrBlank() && !e.localizedMessage.startsWith("java.") -> {
                e.localizedMessage
            }

            else -> {
                "خطای ارتباط با سرور. لطفاً اینترنت خود را بررسی کنید."
            }
        }
    }

    /**
     * Returns null for blank input, for text that JSONObject cannot parse, or for JSON that has
     * neither key, so callers can add their own fallback. When both keys are present, "error"
     * wins: {"error":"a","message":"b"} gives "a".
     */
    private fun parseErrorMessage(errorJson: String?): String? {
        if (errorJson.isNullOrBlank()) return null
        return try {
            val json = JSONObject(errorJson)
            when {
                json.has("error") && !json.isNull("error") -> json.getString("error")
                json.has("message") && !json.isNull("message") -> json.getString("message")
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun requestOtp(phone: String): Result2<String> {
        return try {
            // Only surrounding whitespace is removed. The number's format is not checked here.
            val cleanPhone = phone.trim()
            val response = apiService.requestOtp(OtpRequestDto(cleanPhone))

            if (response.isSuccessful) {
                val body = response.body()
                // A 2xx response can still report failure through success=false, so the body's own
                // error or message is shown in that case.
                if (body != null && body.success) {
                    // The server text goes in both value and message; callers show .message.
                    val text = body.message ?: "کد تایید با موفقیت ارسال شد."
                    Result2.Success(text, text)
                } else {
                    Result2.Failure(
                        body?.error
                            ?: body?.message
                            ?: "خطا در ارسال کد تایید."
                    )
                }
            } else {
                // The error body is read once here. If it cannot be parsed, the HTTP status goes
                // into the text, so a 429 with an HTML body still yields a message ending in "(کد
                // 429)".
                val errorMsg = parseErrorMessage(response.errorBody()?.string())
                    ?: "خطا در ارسال کد تایید (کد ${response.code()})"

                Result2.Failure(errorMsg)
            }
        } catch (e: Exception) {
            // Exceptions from the network call, including ones thrown while reading the body,
            // become a Failure instead of escaping the suspend call.
            Result2.Failure(mapExceptionMessage(e))
        }
    }

    override suspend fun verifyOtp(
        phone: String,
        code: String,
        referralCode: String?
    ): Result2<User> {
        return try {
            val cleanPhone = phone.trim()
            val cleanCode = code.trim()
            // A blank or all-space referral code becomes null, so " " is sent the same as no code.
            val cleanReferralCode = referralCode?.trim()?.takeIf { it.isNotBlank() }

            // Keep printable ASCII characters only
            val safeDeviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
                .filter { it >= ' ' && it < '\u007f' }
                .trim()

            val request = OtpVerifyDto(
                phone = cleanPhone,
                code = cleanCode,
                referralCode = cleanReferralCode,
                deviceModel = safeDeviceName,
                osVersion = "Android ${Build.VERSION.RELEASE}",
                appVersion = "1.3",
                storeSource = "direct".lowercase()
            )

            val response = apiService.verifyOtp(request)

            if (response.isSuccessful) {
                val body = response.body()
                val userDto = body?.user

                if (body?.success == true && userDto != null) {
                    // Uses the server's flag when present. Otherwise a user with both names null
                    // or blank counts as new: firstName "" and lastName null gives true.
                    val isNewUser = body.isNewUser ?: (
                        userDto.firstName.isNullOrBlank() && userDto.lastName.isNullOrBlank()
                        )

                    // Null optional fields become empty strings or fixed defaults ("free",
                    // "unspecified", true/false), so the stored User has no nulls in those fields.
                    val domainUser = User(
                        id = userDto.id,
                        phone = userDto.phone,
                        firstName = userDto.firstName ?: "",
                        lastName = userDto.lastName ?: "",
                        email = userDto.email ?: "",
                        avatarUrl = userDto.avatarUrl ?: "",
                        nationalCode = userDto.nationalCode ?: "",
                        companyName = userDto.companyName ?: "",
                        jobTitle = userDto.jobTitle ?: "",
                        city = userDto.city ?: "",
                        bio = userDto.bio ?: "",
                        notificationsSms = userDto.notificationsSms ?: true,
                        twoFactor = userDto.twoFactor ?: false,
                        subscriptionEndsAt = userDto.subscriptionEndsAt,
                        isSubscribed = userDto.isSubscribed ?: false,
                        hasGiftSubscription = userDto.hasGiftSubscription ?: false,
                        giftPlan = userDto.giftPlan ?: "",
                        activePlan = userDto.activePlan ?: "free",
                        gender = userDto.gender ?: "unspecified",
                        giftDays = userDto.giftDays,
                        isNewUser = isNewUser,
                        reservedPlanName = userDto.reservedPlanName,
                        reservedDurationDays = userDto.reservedDurationDays
                    )

                    // The user is saved only on this success path, before the result is returned.
                    // A failed verification leaves any stored user unchanged.
                    userPreferences.saveUser(domainUser)
                    Result2.Success(domainUser)
                } else {
                    Result2.Failure(body?.error ?: body?.message ?: "کد تایید نامعتبر است.")
                }
            } else {
                val errorMsg = parseErrorMessage(response.errorBody()?.string())
                    ?: "کد تایید نامعتبر یا منقضی شده است."

                Result2.Failure(errorMsg)
            }
        } catch (e: Exception) {
            Result2.Failure(mapExceptionMessage(e))
        }
    }

    /**
     * Reads whatever verifyOtp or saveUser last stored, and returns null when nothing is stored.
     */
    override fun getSavedUser(): User? {
        return userPreferences.getUser()
    }

    override fun saveUser(user: User) {
        userPreferences.saveUser(user)
    }

    override fun logout() {
        // Clears the session through UserPreferences. Nothing is sent to the server.
        userPreferences.clearSession()
    }

    /**
     * This method and the two onboarding methods below have no override, so they are not part of
     * AuthRepository. They can only be called through this concrete class.
     */
    fun isLoggedIn(): Boolean {
        return userPreferences.isLoggedIn()
    }

    fun isOnboardingSeen(): Boolean {
        return userPreferences.isOnboardingSeen()
    }

    fun setOnboardingSeen(seen: Boolean) {
        userPreferences.setOnboardingSeen(seen)
    }
}
