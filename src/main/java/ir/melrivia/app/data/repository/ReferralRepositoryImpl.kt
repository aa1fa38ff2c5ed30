/*
 * Turns referral API replies into domain models wrapped in Result2, so callers get data or a
 * message instead of exceptions. Each suspend method makes one ApiService call and succeeds only
 * when the HTTP status is successful and the body's success flag is true. Otherwise it returns the
 * server's error text or a fixed Persian fallback. No state is kept between calls.
 */
package ir.melrivia.app.data.repository

import ir.melrivia.app.data.api.ApiService
import ir.melrivia.app.domain.model.InvitedUser
import ir.melrivia.app.domain.model.LeaderboardItem
import ir.melrivia.app.domain.model.ReferralConfig
import ir.melrivia.app.domain.model.ReferralHistoryItem
import ir.melrivia.app.domain.model.ReferralStatus
import domain.ReferralRepository
import ir.melrivia.app.data.api.dto.SubmitReferralRequestDto
import app.util.Result2
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance per injector, holding only the injected ApiService.
 */
@Singleton
class ReferralRepositoryImpl @Inject constructor(
    private val apiService: ApiService
) : ReferralRepository {

    override suspend fun getLeaderboard(): Result2<List<LeaderboardItem>> {
        return try {
            val response = apiService.getReferralLeaderboard()
            // A null body makes the success check false, so a successful status with no body still
            // takes the failure branch.
            if (response.isSuccessful && response.body()?.success == true) {
                Result2.Success(response.body()?.leaderboard?.map {
                    LeaderboardItem(
                        rank = it.rank,
                        displayName = it.displayName,
                        inviteCount = it.inviteCount,
                        totalDays = it.totalDays
                    )
                } ?: emptyList())
            } else {
                // With a null body or no error field, the fixed leaderboard message is used.
                Result2.Failure(response.body()?.error ?: "خطا در دریافت جدول برترین‌ها.")
            }
        } catch (e: Exception) {
            // Network and parsing exceptions become a Failure, using the generic connection
            // message when the exception has no localized text.
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    override suspend fun getReferralStatus(userId: Int): Result2<ReferralStatus> {
        return try {
            val response = apiService.getReferralStatus(userId)
            if (response.isSuccessful && response.body()?.success == true) {
                // The !! cannot throw here because the check above already required a non-null
                // body.
                val body = response.body()!!
                // Null lists and maps become empty and a null code becomes an empty string;
                // missing config values default to 3 and 3 days for signup and 7 and 5 for
                // channel, referrer first.
                Result2.Success(ReferralStatus(
                    referralCode = body.referralCode ?: "",
                    totalInvites = body.totalInvites,
                    channelInvites = body.channelInvites,
                    totalRewardDays = body.totalRewardDays,
                    referredBy = body.referredBy,
                    botUsernames = body.botUsernames ?: emptyMap(),
                    config = ReferralConfig(
                        signupReferrerDays = body.config?.signupReferrerDays ?: 3,
                        signupRefereeDays = body.config?.signupRefereeDays ?: 3,
                        channelReferrerDays = body.config?.channelReferrerDays ?: 7,
                        channelRefereeDays = body.config?.channelRefereeDays ?: 5
                    ),
                    history = body.history?.map {
                        ReferralHistoryItem(it.type, it.days, it.maskedPhone, it.date)
                    } ?: emptyList(),
                    invites = body.invites?.map {
                        InvitedUser(it.id, it.maskedPhone, it.createdAt, it.channelAdded, it.daysEarned)
                    } ?: emptyList()
                ))
            } else {
                Result2.Failure(response.body()?.error ?: "خطا در دریافت اطلاعات سیستم دعوتی.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }

    override suspend fun submitReferral(userId: Int, code: String): Result2<Unit> {
        return try {
            val response = apiService.submitReferral(SubmitReferralRequestDto(userId, code))
            if (response.isSuccessful && response.body()?.success == true) {
                // Any server message travels with Unit so the caller can show it.
                Result2.Success(Unit, response.body()?.message)
            } else {
                // Error is preferred over message, so a body with a null error and the message "x"
                // yields Failure("x").
                Result2.Failure(response.body()?.error ?: response.body()?.message ?: "کد معرف نامعتبر است.")
            }
        } catch (e: Exception) {
            Result2.Failure(e.localizedMessage ?: "خطای ارتباط با سرور.")
        }
    }
}
