/*
 * Registers the app's notification channels and posts notifications that open MainActivity when
 * tapped. createNotificationChannels creates four channels on Android 8+ and should run before
 * showNotification. On those versions a notification sent to a channel id that was never
 * registered is not shown. showNotification builds an intent for MainActivity, optionally carrying
 * a link as its data. It wraps that intent in a PendingIntent keyed by the notification id and
 * posts the notification on the given channel. Posting is skipped without the notification
 * permission on Android 13+, and any exception is only printed.
 */
package app.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import ir.melrivia.app.MainActivity
import ir.melrivia.app.R

object NotificationHelper {
    
    fun createNotificationChannels(context: Context) {
        // Channels exist only from API 26, so older devices have nothing to register and the
        // builder's channel id has no effect there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            
            // Channel 1: Post & Scheduled Message Delivery Status
            val postChannel = NotificationChannel(
                "melrivia_posts",
                "وضعیت ارسال و زمان‌بندی پیام‌ها",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "اطلاع‌رسانی موفقیت یا خطای ارسال پست‌های زمان‌بندی‌شده و ارسال خودکار"
                enableVibration(true)
            }
            
            // Channel 2: Incoming Support Ticket Answers
            val ticketChannel = NotificationChannel(
                "melrivia_tickets",
                "پاسخ‌های پشتیبانی و تیکت‌ها",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "اعلان دریافت پاسخ جدید از تیم پشتیبانی کانال یار"
                enableVibration(true)
            }
            
            // Channel 3: Subscription Expirations & Discount Codes
            val subChannel = NotificationChannel(
                "melrivia_subscription",
                "وضعیت اشتراک و تخفیف‌ها",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "یادآوری اتمام زمان اشتراک و کدهای تخفیف اختصاصی"
            }
            
            // Channel 4: General system announcements
            val systemChannel = NotificationChannel(
                "melrivia_general",
                "اعلان‌های عمومی سیستم",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "اطلاعیه‌ها و پیام‌های عمومی کانال یار"
            }
            
            // Creating a channel whose id already exists updates its name and description, but the
            // system keeps any importance the user has already changed.
            notificationManager.createNotificationChannels(listOf(postChannel, ticketChannel, subChannel, systemChannel))
        }
    }
    
    fun showNotification(
        context: Context,
        notificationId: Int,
        title: String,
        message: String,
        channelId: String,
        link: String?
    ) {
        try {
            // With a link, the intent stays explicit to MainActivity but carries the link as its
            // data URI. MainActivity then receives ACTION_VIEW with that URI, and no other app
            // resolves the link.
            val intent = if (link != null) {
                Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
                    setClass(context, MainActivity::class.java)
                    // NEW_TASK is needed because the context may not be an Activity. CLEAR_TOP
                    // brings an existing MainActivity forward and drops the activities above it.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            } else {
                Intent(context, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }
            
            // FLAG_IMMUTABLE is required from Android 12. FLAG_UPDATE_CURRENT replaces the data
            // and extras of a matching PendingIntent that already exists.
            val pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            
            // The notification id is the request code, so each id gets its own PendingIntent. For
            // example, id 5 posted with link A and then with link B opens B when tapped.
            val pendingIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                pendingIntentFlags
            )
            
            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
            
            val notificationManager = NotificationManagerCompat.from(context)
            // On Android 13+ only post when the notification permission has been granted
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || 
                androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // Posting again with the same id replaces the earlier notification instead of
                // adding another.
                notificationManager.notify(notificationId, builder.build())
            }
        } catch (e: Exception) {
            // Failures are only logged; the caller is never told whether anything was shown.
            e.printStackTrace()
        }
    }
}
