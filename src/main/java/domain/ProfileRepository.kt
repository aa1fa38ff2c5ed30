/*
 * Declares suspending profile calls. Each success may itself hold null, so callers must check the
 * value as well as the outcome.
 */
package domain

import app.util.Result2
import ir.melrivia.app.data.api.dto.AppVersionConfigDto
import ir.melrivia.app.domain.model.User
import ir.melrivia.app.domain.model.UserReview

/**
 * The user's profile, avatar, app review and the app's version config.
 */
interface ProfileRepository {
    /**
     * forceRefresh defaults to false, so a plain call leaves the choice of source to the
     * implementation.
     */
    suspend fun getProfile(userId: Int, forceRefresh: Boolean = false): Result2<User?>
    suspend fun updateProfile(user: User, referralCode: String? = null): Result2<User?>
    /**
     * base64Data has the form UriUtils.uriToBase64 returns.
     */
    suspend fun uploadAvatar(base64Data: String, fileName: String): Result2<String?>
    suspend fun submitReview(userId: Int, rating: Int, comment: String, source: String, appVersion: String): Result2<Unit?>
    suspend fun getMyReview(userId: Int): Result2<UserReview?>
    suspend fun getAppConfig(): Result2<AppVersionConfigDto?>
}
