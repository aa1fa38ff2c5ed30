/*
 * Handles the user's profile, avatar upload, in-app review and app config against the remote API,
 * and wraps every outcome in Result2. Each method builds a request DTO, calls ApiService, and
 * counts the call as successful only when the HTTP status is successful, the body is present and
 * its success flag is set. Profile responses are turned into the domain User with fixed defaults
 * for missing fields, then written to UserPreferences on disk. getProfile also keeps one user in
 * memory for 45 seconds, and updateProfile keeps that copy current. Exceptions never escape: they
 * become Failure values carrying the exception's message or a fixed fallback text.
 */
package ir.melrivia.app.data.repository

import domain.ProfileRepository
import ir.melrivia.app.data.api.ApiService
import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.domain.model.User
import javax.inject.Inject
import javax.inject.Singleton
import app.util.Result2

/**
 * As a singleton, the one in-memory user and its fetch time are shared by every caller of this
 * repository.
 */
@Singleton
class ProfileRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    private val userPreferences: UserPreferences
) : ProfileRepository {

    /**
     * Holds at most one user, set by a successful getProfile. A request for any other id misses
     * this cache.
     */
    private var inMemoryUser: User? = null
    /**
     * Time of the last successful network fetch, in epoch milliseconds. The initial 0 makes the
     * first cache check fail. updateProfile does not change it, so an edited user keeps the older
     * fetch time.
     */
    private var lastFetchTime: Long = 0L

    /**
     * On success, returns the user as the server sends it back, not the user passed in, and
     * persists it to disk.
     */
    override suspend fun updateProfile(user: User, referralCode: String?): Result2<User?> {
        return try {
            // Blank avatar, gender and referral values are sent as null rather than as empty
            // strings.
            val response = apiService.updateProfile(
                ir.melrivia.app.data.api.dto.UpdateProfileRequestDto(
                    userId = user.id,
                    firstName = user.firstName,
                    lastName = user.lastName,
                    email = user.email,
                    nationalCode = user.nationalCode,
                    companyName = user.companyName,
                    jobTitle = user.jobTitle,
                    city = user.city,
                    bio = user.bio,
                    notificationsSms = user.notificationsSms,
                    twoFactor = user.twoFactor,
                    avatarUrl = user.avatarUrl.takeIf { it.isNotBlank() },
                    gender = user.gender.takeIf { it.isNotBlank() },
                    referralCode = referralCode?.takeIf { it.isNotBlank() }
                )
            )
            val body = response.body()
            // Built before the success check. The error text comes first, then the server message,
            // then a fixed text, so a failing body with only a message still shows that message.
            val bodyError = body?.error ?: body?.message ?: "خطا در ویرایش پروفایل."
            val responseUser = body?.user
            // An HTTP 200 whose body has success false, or has no user, falls through to Failure.
            if (response.isSuccessful && body != null && body.success && responseUser != null) {
                // Missing text fields become empty strings, notificationsSms defaults to true,
                // twoFactor to false, activePlan to "free" and gender to "unspecified". getProfile
                // repeats this same mapping, so a field change must be made in both places.
                val parsedUser = User(
                    id = responseUser.id,
                    phone = responseUser.phone,
                    firstName = responseUser.firstName.orEmpty(),
                    lastName = responseUser.lastName.orEmpty(),
                    email = responseUser.email.orEmpty(),
                    avatarUrl = responseUser.avatarUrl.orEmpty(),
                    nationalCode = responseUser.nationalCode.orEmpty(),
                    companyName = responseUser.companyName.orEmpty(),
                    jobTitle = responseUser.jobTitle.orEmpty(),
                    city = responseUser.city.orEmpty(),
                    bio = responseUser.bio.orEmpty(),
                    notificationsSms = responseUser.notificationsSms ?: true,
                    twoFactor = responseUser.twoFactor ?: false,
                    subscriptionEndsAt = responseUser.subscriptionEndsAt,
                    isSubscribed = responseUser.isSubscribed ?: false,
                    hasGiftSubscription = responseUser.hasGiftSubscription ?: false,
                    giftPlan = responseUser.giftPlan.orEmpty(),
                    activePlan = responseUser.activePlan ?: "free",
                    gender = responseUser.gender ?: "unspecified",
                    giftDays = responseUser.giftDays,
                    reservedPlanName = responseUser.reservedPlanName,
                    reservedDurationDays = responseUser.reservedDurationDays
                )

                // ذخیره فوری روی دیسک
                userPreferences.saveUser(parsedUser)
                // The 45-second cache must not hand back the profile as it was before this edit.
                if (inMemoryUser?.id == parsedUser.id) inMemoryUser = parsedUser

                // The server message rides along with the user so the caller can show it.
                Result2.Success(parsedUser, body.message)
            } else {
                Result2.Failure(bodyError)
            }
        } catch (e: Exception) {
            // Unlike getProfile, a failed update never falls back to stored data.
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * Order of checks: the fresh in-memory copy, then the network, then on any failure a stored
     * copy of the same user. forceRefresh skips only the first step.
     */
    override suspend fun getProfile(userId: Int, forceRefresh: Boolean): Result2<User?> {
        val now = System.currentTimeMillis()
        
        // کش حافظه: اگر اطلاعات همین کاربر کمتر از ۴۵ ثانیه پیش دریافت شده، همان را برگردان
        val mem = inMemoryUser
        // Example: after a fetch at 100000 ms, a call at 130000 is 30000 ms later and hits the
        // cache, while a call at 146000 is 46000 ms later and goes to the network.
        if (!forceRefresh && mem != null && mem.id == userId && (now - lastFetchTime) < 45000) {
            return Result2.Success(mem)
        }

        return try {
            val response = apiService.getProfile(userId)
            val body = response.body()
            val networkUser = body?.user
            if (response.isSuccessful && body != null && body.success && networkUser != null) {
                val parsedUser = User(
                    id = networkUser.id,
                    phone = networkUser.phone,
                    firstName = networkUser.firstName.orEmpty(),
                    lastName = networkUser.lastName.orEmpty(),
                    email = networkUser.email.orEmpty(),
                    avatarUrl = networkUser.avatarUrl.orEmpty(),
                    nationalCode = networkUser.nationalCode.orEmpty(),
                    companyName = networkUser.companyName.orEmpty(),
                    jobTitle = networkUser.jobTitle.orEmpty(),
                    city = networkUser.city.orEmpty(),
                    bio = networkUser.bio.orEmpty(),
                    notificationsSms = networkUser.notificationsSms ?: true,
                    twoFactor = networkUser.twoFactor ?: false,
                    subscriptionEndsAt = networkUser.subscriptionEndsAt,
                    isSubscribed = networkUser.isSubscribed ?: false,
                    hasGiftSubscription = networkUser.hasGiftSubscription ?: false,
                    giftPlan = networkUser.giftPlan.orEmpty(),
                    activePlan = networkUser.activePlan ?: "free",
                    gender = networkUser.gender ?: "unspecified",
                    giftDays = networkUser.giftDays,
                    reservedPlanName = networkUser.reservedPlanName,
                    reservedDurationDays = networkUser.reservedDurationDays
                )
                
                // Memory, timestamp and disk are all updated before returning, so the next call
                // within 45 seconds is served from memory.
                inMemoryUser = parsedUser
                lastFetchTime = now
                userPreferences.saveUser(parsedUser) // آپدیت منبع پایدار
                Result2.Success(parsedUser)
            } else {
                // در صورت پاسخ ناموفق، از کش حافظه یا کش دیسک استفاده کن
                val fallback = inMemoryUser ?: userPreferences.getUser()
                if (fallback != null && fallback.id == userId) {
                    // Stale data comes back as Success with no marker, so callers cannot tell it
                    // from a fresh fetch.
                    Result2.Success(fallback)
                } else {
                    // The body is read a second time here. This yields the same value as body
                    // above.
                    Result2.Failure(response.body()?.error ?: "خطا در بروزرسانی اطلاعات پروفایل.")
                }
            }
        } catch (e: Exception) {
            // در صورت خطا، پروفایل ذخیره‌شده را در صورت تطابق کاربر تحویل بده
            val fallback = inMemoryUser ?: userPreferences.getUser()
            if (fallback != null && fallback.id == userId) {
                Result2.Success(fallback)
            } else {
                Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
            }
        }
    }

    /**
     * Returns only the uploaded file's URL. It changes neither the cached nor the stored user, so
     * the URL only reaches the profile when it is passed in through updateProfile.
     */
    override suspend fun uploadAvatar(base64Data: String, fileName: String): Result2<String?> {
        return try {
            val response = apiService.uploadMedia(
                ir.melrivia.app.data.api.dto.UploadRequestDto(base64Data, fileName)
            )
            val body = response.body()
            val url = body?.url
            // A blank URL counts as a failed upload even when the server reports success.
            if (response.isSuccessful && body != null && body.success && url != null && url.isNotBlank()) {
                Result2.Success(url)
            } else {
                Result2.Failure(response.body()?.error ?: "خطا در بارگذاری تصویر آواتار.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * The success value carries no data, only a message: the server's message or a fixed
     * confirmation.
     */
    override suspend fun submitReview(
        userId: Int,
        rating: Int,
        comment: String,
        source: String,
        appVersion: String
    ): Result2<Unit?> {
        return try {
            val response = apiService.submitReview(
                ir.melrivia.app.data.api.dto.SubmitReviewRequestDto(
                    userId = userId,
                    rating = rating,
                    comment = comment,
                    source = source,
                    appVersion = appVersion
                )
            )
            val body = response.body()
            if (response.isSuccessful && body != null && body.success) {
                Result2.Success(Unit, body.message ?: "نظر شما با موفقیت ثبت شد.")
            } else {
                Result2.Failure(body?.error ?: body?.message ?: "خطا در ثبت نظر.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * A successful reply with no review gives Success(null), which tells the caller that this user
     * has not submitted one yet.
     */
    override suspend fun getMyReview(userId: Int): Result2<ir.melrivia.app.domain.model.UserReview?> {
        return try {
            val response = apiService.getMyReview(userId)
            val body = response.body()
            // Compared with true explicitly, so a missing success flag counts as failure.
            if (response.isSuccessful && body != null && body.success == true) {
                // Missing review fields get defaults: id 0, the requested userId, rating 5 and
                // source "android_direct".
                Result2.Success(body.review?.let { review ->
                    ir.melrivia.app.domain.model.UserReview(
                        id = review.id ?: 0,
                        userId = review.userId ?: userId,
                        rating = review.rating ?: 5,
                        comment = review.comment.orEmpty(),
                        source = review.source ?: "android_direct",
                        appVersion = review.appVersion,
                        isPublished = review.isPublished ?: false,
                        isFeatured = review.isFeatured ?: false,
                        adminReply = review.adminReply,
                        createdAt = review.createdAt
                    )
                })
            } else {
                Result2.Failure(body?.error ?: "خطا در استعلام نظر.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    /**
     * Returns the config DTO unmapped, with none of the defaulting used for profiles.
     */
    override suspend fun getAppConfig(): Result2<ir.melrivia.app.data.api.dto.AppVersionConfigDto?> {
        return try {
            val response = apiService.getAppConfig()
            val config = response.body()?.config
            // Both the config and the success flag must be present. A successful status with no
            // config is a Failure.
            if (response.isSuccessful && response.body()?.success == true && config != null) {
                Result2.Success(config)
            } else {
                Result2.Failure(response.body()?.error ?: "خطا در دریافت تنظیمات و نسخه برنامه.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }
}
