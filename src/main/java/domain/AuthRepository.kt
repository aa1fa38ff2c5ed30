package domain

import app.util.Result2
import ir.melrivia.app.domain.model.User

/**
 * Sign-in by phone and one-time code, and the locally saved session.
 */
interface AuthRepository {
    suspend fun requestOtp(phone: String): Result2<String>
    suspend fun verifyOtp(phone: String, code: String, referralCode: String?): Result2<User>
    fun getSavedUser(): User?
    fun saveUser(user: User)
    fun logout()
}
