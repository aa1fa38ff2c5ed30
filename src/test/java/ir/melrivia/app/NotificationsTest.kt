/*
 * Checks the in-app notifications screen against the StubServer, and the NotificationSyncWorker
 * that posts Android notifications, which is run directly with TestListenableWorkerBuilder. The
 * Before step signs a user in, starts the app once so it asks for POST_NOTIFICATIONS, grants the
 * permission and destroys that activity; this lets the worker post and lets later launches start
 * fresh. Posted notifications are read from the NotificationManager's shadow, and read state from
 * the server's notifications endpoint.
 */
package ir.melrivia.app

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.melrivia.app.data.worker.NotificationSyncWorker
import ir.melrivia.stubs.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.util.TimeZone

/** The notifications screen, and the background sync worker's Android notifications and their links. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var server: StubServer
    private var userId = 0

    @Before fun start() {
        server = AppHost.startServer()
        userId = AppHost.signIn(server).id
        // The first start asks for the notification permission, and the user allows it.
        val first = AppHost.launch()
        // The list equality also asserts that this was the only permission requested.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), AppHost.allowRequestedPermissions(first))
        first.pause().stop().destroy()
    }

    @After fun stop() = server.stop()

    private fun tap(text: String) {
        rule.onNodeWithText(text).apply { runCatching { performScrollTo() } }.performClick()
        AppHost.settle(rule, 1000)
    }

    /** The user's notifications on the server: title -> is_read. */
    private fun serverReadState(): Map<String, Boolean> =
        JsonParser.parseString(URL(server.baseUrl() + "/api/notifications?userId=$userId").readText()).asJsonObject
            .getAsJsonArray("notifications").associate { it.asJsonObject.let { n -> n["title"].asString to n["is_read"].asBoolean } }

    /**
     * doWork is called directly inside runBlocking, so the worker's result comes back without
     * WorkManager scheduling it.
     */
    private fun runWorker(): ListenableWorker.Result =
        runBlocking { TestListenableWorkerBuilder<NotificationSyncWorker>(AppHost.context).build().doWork() }

    /**
     * Every notification posted so far in this test.
     */
    private fun posted(): List<Notification> =
        shadowOf(AppHost.context.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun notificationsScreenListsTheCardsAndMarksOneOrAllReadOnTheServer() {
        // An active announcement and two added notifications; the server also holds a third
        // notification for the user, which shows up in the read-state map below.
        val announcement = server.announcement()
        announcement.addProperty("active", true)
        announcement.addProperty("title", "قطعی برنامه‌ریزی‌شده")
        announcement.addProperty("message", "سرور امشب ساعت ۲ به‌روزرسانی می‌شود.")
        server.addNotification(userId, "پاسخ تیکت شما", "کارشناس پاسخ داد.", null)
        server.addNotification(userId, "ارسال موفق", "پست شما ارسال شد.", null)
        AppHost.launch()
        AppHost.settle(rule, 2500)
        rule.onNodeWithContentDescription("اعلان‌ها").performClick()
        AppHost.settle(rule, 1500)

        rule.onNodeWithText("قطعی برنامه‌ریزی‌شده").assertExists()
        rule.onNodeWithText("✨ وضعیت اشتراک: فعال").assertExists()
        rule.onNodeWithText("ارسال موفق").assertExists()
        // Tapping one card marks only that notification as read on the server.
        tap("پاسخ تیکت شما")
        assertEquals(mapOf("پاسخ تیکت شما" to true, "ارسال موفق" to false, "خوش آمدید" to false), serverReadState())
        tap("همه خوانده شد")
        assertTrue(serverReadState().values.all { it })

        // One that arrives afterwards stays unread, also on a phone whose clock is ahead of UTC.
        Thread.sleep(1000)
        // addNotification returns the created object, and its id and created_at are passed to the
        // app's local read check.
        val later = server.addNotification(userId, "تمدید اشتراک", "اشتراک شما رو به پایان است.", null)
        val zone = TimeZone.getDefault()
        // The default zone is moved to Tehran, which is ahead of UTC, and restored in finally so
        // later tests keep the original zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"))
        try {
            assertFalse(AppHost.prefs().isNotificationRead(later["id"].asInt, later["created_at"].asString))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun syncWorkerPostsNewNotificationsOnTheirChannelsAndATapOpensTheLink() {
        server.addNotification(userId, "پاسخ تیکت شما", "کارشناس پاسخ داد.", null)
        server.addNotification(userId, "تمدید اشتراک", "اشتراک شما رو به پایان است.", null)
        val last = server.addNotification(userId, "ابزار تازه", "ربات جدید آماده است.", "melrivia://app/tools")
        // The three added notifications, plus the one the server already holds, are each posted
        // once.
        assertEquals(ListenableWorker.Result.success(), runWorker())

        val byTitle = posted().associateBy { it.extras.getString(Notification.EXTRA_TITLE) }
        fun target(title: String) = byTitle.getValue(title).let { it.channelId to shadowOf(it.contentIntent).savedIntent.dataString }
        assertEquals("melrivia_tickets" to "melrivia://app/tickets", target("پاسخ تیکت شما"))
        assertEquals("melrivia_subscription" to "melrivia://app/subscription", target("تمدید اشتراک"))
        assertEquals("melrivia_general" to "melrivia://app/tools", target("ابزار تازه"))
        assertEquals("melrivia_general" to "melrivia://app/notifications", target("خوش آمدید"))
        // The id of the last added notification is stored as last seen, so later runs post only
        // newer ones.
        assertEquals(last["id"].asInt, AppHost.prefs().getLastSeenNotificationId())

        // Tapping the ticket notification starts MainActivity; for a NEW_TASK intent the NavHost
        // restarts the task once with CLEAR_TASK (as Android then does), and that start opens the tickets screen.
        val tap = shadowOf(byTitle.getValue("پاسخ تیکت شما").contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        // The first activity started from the tap finishes itself and starts the restart intent,
        // which is read from the application's shadow; it is destroyed before the restart is
        // built.
        val first = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        val restart = shadowOf(AppHost.context as Application).nextStartedActivity
        assertTrue(first.get().isFinishing)
        first.pause().stop().destroy()
        Robolectric.buildActivity(MainActivity::class.java, restart).setup()
        AppHost.settle(rule, 1500)
        rule.onNodeWithText("پرسش‌های پرتکرار (FAQ)").assertExists()
    }

    @Test
    fun syncWorkerSkipsWhenNotificationsAreOffOrNobodyIsSignedInAndPostsEachOnlyOnce() {
        // With notifications off, and then with no saved user, the worker still returns success
        // but posts nothing and leaves the last-seen id at 0.
        AppHost.prefs().setNotificationsEnabled(false)
        assertEquals(ListenableWorker.Result.success(), runWorker())
        AppHost.prefs().setNotificationsEnabled(true)
        val user = AppHost.prefs().getUser()!!
        AppHost.prefs().clearSession()
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(0, posted().size)
        assertEquals(0, AppHost.prefs().getLastSeenNotificationId())

        AppHost.prefs().saveUser(user)
        // Only the server's own notification exists at this point, so one is posted; a second run
        // posts nothing new, and one added notification brings the total to two.
        runWorker()
        assertEquals(1, posted().size)
        runWorker()
        assertEquals(1, posted().size)
        server.addNotification(userId, "خبر", "متن", null)
        runWorker()
        assertEquals(2, posted().size)
    }
}
