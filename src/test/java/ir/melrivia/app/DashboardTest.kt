/*
 * Checks the dashboard and the screens reached from it, with data seeded on the StubServer through
 * its HTTP API before launch and read back afterwards. Each test signs a user in, so the launcher
 * start lands on the dashboard. tap and back settle for a second after acting, so network calls
 * and navigation finish before any assertion. Stat cards are read from AppHost.screenText, whose
 * lines follow the semantics tree in order, so a card's number is the line just before its title.
 */
package ir.melrivia.app

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import ir.melrivia.stubs.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The dashboard from the launcher (data, refresh, update dialog, drawer, bottom nav, exit) and deep links. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var server: StubServer
    private var userId = 0
    /**
     * Kept for pressing back and for checking isFinishing.
     */
    private lateinit var activity: ActivityController<MainActivity>

    @Before fun start() {
        server = AppHost.startServer()
        userId = AppHost.signIn(server).id
    }

    @After fun stop() = server.stop()

    private fun launch() {
        activity = AppHost.launch()
        AppHost.settle(rule, 2500)
    }

    private fun tap(text: String) {
        // The scroll is attempted and any failure ignored, for nodes with no scrollable container;
        // the click happens either way.
        rule.onNodeWithText(text).apply { runCatching { performScrollTo() } }.performClick()
        AppHost.settle(rule, 1000)
    }

    private fun back() {
        activity.get().onBackPressedDispatcher.onBackPressed()
        AppHost.settle(rule, 1000)
    }

    private fun api(method: String, path: String, body: String? = null) = AppHost.api(server, method, path, body)

    /** The number shown on a dashboard stat card: the text line just above its title. */
    private fun statValue(title: String): String {
        // Lines are trimmed to drop the indentation screenText adds. If the title is missing, or
        // is on the first line, the index becomes negative and the lookup throws.
        val lines = AppHost.screenText(rule).lines().map { it.trim() }
        return lines[lines.indexOf(title) - 1]
    }

    @Test
    fun dashboardShowsTheServersDataAndPullToRefreshBringsAForcedUpdate() {
        // Seeds one reference channel with one telegram connector, one sent post and one post
        // scheduled far ahead, plus an active announcement; together these give the three stat
        // values of ۱ checked below.
        val ref = api("POST", "api/reference-channels/add", """{"userId":$userId,"name":"کانال خبری"}""")
            .getAsJsonObject("referenceChannel").get("id").asInt
        val channel = api("POST", "api/channels/add", """{"parentId":$ref,"platform":"telegram","chatId":"@news"}""")
            .getAsJsonObject("channel").get("id").asInt
        api("POST", "api/post/send", """{"userId":$userId,"text":"سلام دنیا","channelIds":[$channel]}""")
        api("POST", "api/post/schedule", """{"userId":$userId,"text":"فردا","channelIds":[$channel],"scheduledAt":"2099-01-01T10:00:00Z"}""")
        server.announcement().apply { addProperty("active", true); addProperty("title", "اطلاعیه"); addProperty("message", "جشنواره تخفیف") }
        launch()

        rule.onNodeWithText("جشنواره تخفیف").assertExists()
        rule.onNodeWithText("سلام علی عزیز 👋").assertExists()
        rule.onNodeWithText("۱۴ روز باقیمانده").assertExists()
        // The UI shows Persian digits, so the expected values use them as well.
        assertEquals("۱", statValue("کانال فعال"))
        assertEquals("۱", statValue("در انتظار"))
        assertEquals("۱", statValue("ارسال امروز"))
        rule.onNodeWithText("سلام دنیا").assertExists()
        rule.onNodeWithText("به ۱ کانال ارسال شد", substring = true).assertExists()

        // The server logs a second post and publishes a forced update; a pull fetches both.
        api("POST", "api/post/send", """{"userId":$userId,"text":"پست دوم","channelIds":[$channel]}""")
        // A forced update is published through the server's app config; the direct download URL is
        // what the update button must open.
        val config = server.appConfig()
        config.addProperty("latestVersionCode", 6)
        config.addProperty("latestVersionName", "1.4")
        config.addProperty("forceUpdate", true)
        config.addProperty("downloadUrlDirect", "https://downloads.example/melrivia-1.4.apk")
        // Swiping down on the first scrollable node triggers pull to refresh, and 2000 ms lets the
        // data and config requests finish.
        rule.onAllNodes(hasScrollAction())[0].performTouchInput { swipeDown() }
        AppHost.settle(rule, 2000)
        rule.onNodeWithText("پست دوم").assertExists()
        assertEquals("۲", statValue("ارسال امروز"))
        rule.onNodeWithText("نسخه جدید 1.4", substring = true).assertExists()
        // Neither back nor starting the download dismisses the forced-update dialog.
        back()
        rule.onNodeWithText("نسخه جدید 1.4", substring = true).assertExists()
        tap("دریافت و به‌روزرسانی ⬇️")
        // The update button starts an activity whose data is the direct download URL, read from
        // the application's shadow.
        val started = shadowOf(AppHost.context as Application).nextStartedActivity
        assertEquals("https://downloads.example/melrivia-1.4.apk", started.dataString)
        rule.onNodeWithText("نسخه جدید 1.4", substring = true).assertExists()
    }

    @Test
    fun backAsksForAReviewOnceThenConfirmsTheExit() {
        launch()
        // The first back press on the dashboard opens the review prompt instead of exiting; the
        // rating and comment are then read back from the server.
        back()
        rule.onNodeWithContentDescription("5 ستاره").performClick()
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("عالی است")
        tap("⭐️ ثبت نظر و امتیاز")
        val review = api("GET", "api/reviews/my?userId=$userId").getAsJsonObject("review")
        assertEquals(5, review.get("rating").asInt)
        assertEquals("عالی است", review.get("comment").asString)

        // A second back press, after the review, goes straight to the exit confirmation.
        back()
        rule.onNodeWithText("می‌خوای بری؟").assertExists()
        tap("آره، خداحافظ 👋")
        assertTrue(activity.get().isFinishing)
    }

    @Test
    fun drawerAndBottomNavOpenTheirScreensAndLogoutClearsTheSession() {
        launch()
        // This user has sent nothing yet, and no recent send is made up.
        rule.onNodeWithText("هنوز پیامی ارسال نشده است.").assertExists()
        AppHost.tapDrawerRow(rule, "اشتراک و تمدید پلن")
        rule.onNodeWithText("انتخاب دوره زمانی اشتراک:").assertExists()
        back()
        // Opens the channels tab from the bottom navigation; pressing back returns to the
        // dashboard's greeting.
        tap("کانال‌ها")
        rule.onNodeWithText("سلام علی عزیز 👋").assertDoesNotExist()
        back()
        rule.onNodeWithText("سلام علی عزیز 👋").assertExists()
        rule.onNodeWithContentDescription("منو").performClick()
        AppHost.settle(rule, 1000)
        // Logging out has its own confirmation; after it the saved user is gone and the sign-in
        // entry screen is shown.
        tap("خروج از حساب")
        tap("بله، خروج")
        assertNull(AppHost.prefs().getUser())
        rule.onNodeWithText("ورود / ثبت‌نام در کانال یار").assertExists()
    }

    @Test
    fun deepLinksOpenTheirScreens() {
        // A link that starts the app.
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("melrivia://app/tools")).setPackage(AppHost.context.packageName)
        // A cold start through buildActivity with the deep-link intent instead of the launcher
        // intent.
        activity = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        AppHost.settle(rule, 1500)
        rule.onNodeWithText("🤖 ابزارها و ربات‌ها").assertExists()

        // Links reaching the running app.
        val screens = listOf(
            "melrivia://app/profile" to "ویرایش اطلاعات شخصی",
            "melrivia://app/subscription" to "انتخاب دوره زمانی اشتراک:",
            "melrivia://app/tickets" to "پرسش‌های پرتکرار (FAQ)",
            "melrivia://app/notifications" to "همه خوانده شد",
            "melrivia://app/payment/result?status=OK&trackId=A77&amount=199000&plan=bronze&refId=9" to "پرداخت با موفقیت انجام شد! 🎉",
            "melrivia://app/payment/result?status=OK&trackId=A77&amount=199000&plan=bronze&refId=9" to "19900 تومان",
            "melrivia://app/payment/result?status=NOK&trackId=A78" to "پرداخت توسط کاربر لغو شد",
            "melrivia://app/dashboard" to "سلام علی عزیز 👋"
        )
        // Each link is delivered with newIntent to the same running activity. The payment URL
        // appears twice so two texts on its result screen can be checked, and its amount of 199000
        // is expected to show as 19900, a tenth of it.
        for ((uri, text) in screens) {
            AppHost.openUri(activity, uri)
            AppHost.settle(rule, 1500)
            // Searches the unmerged tree, so texts inside merged nodes are matched on their own.
            rule.onNodeWithText(text, useUnmergedTree = true).assertExists()
        }
        // None of the links finishes the activity.
        assertFalse(activity.get().isFinishing)
    }
}
