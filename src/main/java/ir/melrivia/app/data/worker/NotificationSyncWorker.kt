/*
 * Fetches the signed-in user's notifications from the server in the background and shows the new
 * unread ones as system notifications. The companion's schedule call sets up a unique periodic job
 * that needs a network connection. Each run reads its settings from UserPreferences and builds its
 * own Retrofit client from the stored base URL. After showing items, it saves the highest shown id
 * so they are not shown again. Any exception ends the run with failure.
 */
package ir.melrivia.app.data.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.gson.Gson
import ir.melrivia.app.data.api.ApiService
import ir.melrivia.app.data.preferences.UserPreferences
import app.util.NotificationHelper
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NotificationSyncWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * Because the job has a fixed unique name and uses KEEP, calling this again while it is
         * already scheduled leaves the existing schedule in place.
         */
        fun schedule(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The job repeats every 15 minutes, and each run may fall in a 5-minute flex window at
            // the end of its period.
            val periodicRequest = PeriodicWorkRequestBuilder<NotificationSyncWorker>(
                15, TimeUnit.MINUTES,
                5, TimeUnit.MINUTES
            )
                .setConstraints(constraints)
                .build()

            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "melrivia_notification_sync_worker",
                ExistingPeriodicWorkPolicy.KEEP,
                periodicRequest
            )
        }
    }

    override suspend fun doWork(): Result {
        try {
            val gson = Gson()
            val prefs = UserPreferences(context, gson)

            // Returning success here keeps the periodic job scheduled, so it does nothing this
            // cycle and checks again next time.
            if (!prefs.isNotificationsEnabled() || !prefs.isLoggedIn()) {
                return Result.success()
            }

            val userId = prefs.getUserId()
            // A non-positive id counts as no valid user, so the run ends quietly.
            if (userId <= 0) return Result.success()

            val baseUrl = prefs.getBaseUrl()

            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()

            // Retrofit needs a base URL that ends in a slash, so a stored value without one gets a
            // slash added.
            val retrofit = Retrofit.Builder()
                .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            val apiService = retrofit.create(ApiService::class.java)

            // 1. فراخوانی مستقیم آپدیت‌های جدید سرور
            val response = apiService.getNotifications(userId)
            // A failed HTTP response leaves the last-seen id unchanged, so the same items are
            // tried again on the next run.
            if (response.isSuccessful) {
                val body = response.body()
                val notifications = body?.notifications ?: emptyList()
                val lastSeenId = prefs.getLastSeenNotificationId()

                // Starts at the stored id and rises to the highest id shown in this run.
                var maxId = lastSeenId

                for (item in notifications) {
                    // For example, with a stored id of 10, unread item 12 is shown, but read item
                    // 15 and unread item 8 are both skipped.
                    if (item.id > lastSeenId && !item.isRead) {
                        // 2. تعیین کانال و لینک مقصد بر اساس عنوان
                        var title = item.title ?: ""
                        val body = item.body ?: ""
                        val lowerTitle = title.lowercase()
                        
                        // Keywords are checked in order, tickets, then posts, then subscription,
                        // and the first match wins.
                        val channelId = when {
                            lowerTitle.contains("تیکت") || lowerTitle.contains("پشتیبانی") -> "melrivia_tickets"
                            lowerTitle.contains("ارسال") || lowerTitle.contains("پست") || lowerTitle.contains("زمان") -> "melrivia_posts"
                            lowerTitle.contains("اشتراک") || lowerTitle.contains("هدیه") || lowerTitle.contains("پلن") -> "melrivia_subscription"
                            else -> "melrivia_general"
                        }

                        // Only two keywords pick a fixed link. A title with the support word but
                        // no ticket word goes to the tickets channel but uses the item's own link
                        // or the notifications screen.
                        val targetDeepLink = if (lowerTitle.contains("تیکت")) "melrivia://app/tickets" 
                                            else if (lowerTitle.contains("اشتراک")) "melrivia://app/subscription" 
                                            else item.linkUrl ?: "melrivia://app/notifications"

                        // 3. نمایش نوتیفیکیشن
                        NotificationHelper.showNotification(
                            context,
                            item.id,
                            if (title.isBlank()) "اعلان کانال یار" else title,
                            if (body.isBlank()) "شما یک پیام جدید در کانال یار دارید." else body,
                            channelId,
                            targetDeepLink
                        )

                        if (item.id > maxId) maxId = item.id
                    }
                }

                // Stored 10 and shown 12 and 14 stores 14; if nothing newer was shown, nothing is
                // written.
                if (maxId > lastSeenId) {
                    prefs.setLastSeenNotificationId(maxId)
                }
            }

            return Result.success()
        } catch (e: Exception) {
            // Exceptions, including network and parse errors, return failure rather than retry.
            e.printStackTrace()
            return Result.failure()
        }
    }
}
