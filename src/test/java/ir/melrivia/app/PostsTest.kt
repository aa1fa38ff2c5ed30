/*
 * Drives the app end to end under Robolectric against a local StubServer and checks both what the
 * screens show and what the server recorded. Before each test, `start` signs a user in and creates
 * one reference channel with two connectors, telegram and bale, through the server API. Each test
 * then either taps through the Compose composer, schedule, history or stats screens, or seeds
 * posts through the API first and opens a screen afterwards. The assertions then read the server's
 * logs and scheduled lists back. Every UI helper settles the rule after acting, so navigation and
 * network work finish before the next check. `launch` must run before `pickImage`, because it is
 * the only place `controller` is set.
 */
package ir.melrivia.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.util.PersianDateUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ir.melrivia.stubs.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * From the launcher: compose and send or schedule a post, the schedule calendar, the
 * history with its filters and retry, and the stats. The user's reference channel and its two
 * connectors are made on the stand-in server first, with the JSON the app itself sends.
 */
@RunWith(RobolectricTestRunner::class)
class PostsTest {
    /**
     * An empty compose rule starts no activity of its own; `AppHost.launch` provides the activity,
     * and the rule only finds and drives its Compose nodes.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var server: StubServer
    /**
     * Assigned only in `launch`; `pickImage` reads it to reach the running activity's Robolectric
     * shadow.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Server-assigned ids, filled in by `start` before each test and used in every request body
     * and log query; they stay 0 until then.
     */
    private var userId = 0
    private var telegram = 0
    private var bale = 0

    /** A POST with a body, else a GET; paths here start with "/". */
    private fun call(path: String, body: JsonObject? = null) =
        AppHost.api(server, if (body == null) "GET" else "POST", path.removePrefix("/"), body?.toString())

    /**
     * Builds a JSON body from key/value pairs. Numbers and Booleans keep their JSON type, and a
     * List becomes an array with each element cast to Int, so a list of anything else fails with
     * ClassCastException. Everything else is stored as its toString. For example, json("userId" to
     * 7, "channelIds" to listOf(3, 4)) gives {"userId":7,"channelIds":[3,4]}.
     */
    private fun json(vararg pairs: Pair<String, Any>) = JsonObject().apply {
        pairs.forEach { (k, v) ->
            when (v) {
                is Number -> addProperty(k, v); is Boolean -> addProperty(k, v)
                is List<*> -> add(k, JsonArray().apply { v.forEach { add(it as Int) } })
                else -> addProperty(k, v.toString())
            }
        }
    }

    /**
     * Adds a connector under the given reference channel and returns its id from the response's
     * channel object. If the response has no such object, the chained get fails with an exception.
     */
    private fun connect(parentId: Int, platform: String, chatId: String, name: String): Int =
        call("/api/channels/add", json("parentId" to parentId, "userId" to userId, "platform" to platform,
            "chatId" to chatId, "name" to name)).getAsJsonObject("channel").get("id").asInt

    /**
     * The user's send log rows as the server returns them; the first test relies on one row per
     * connector, with telegram's row before bale's.
     */
    private fun logs() = call("/api/post/logs?userId=$userId").getAsJsonArray("logs").map { it.asJsonObject }
    /**
     * Pending scheduled posts for the user; a post leaves this list when it is deleted.
     */
    private fun scheduled() = call("/api/post/scheduled/list?userId=$userId").getAsJsonArray("scheduledPosts").map { it.asJsonObject }

    /** A post sent earlier (through the server's API) to the given connectors. */
    private fun sentBefore(text: String, vararg ids: Int) =
        call("/api/post/send", json("userId" to userId, "text" to text, "channelIds" to ids.toList()))

    /**
     * The history and stats tests turn bale off around a send to get a failed row, and back on so
     * that a later retry succeeds.
     */
    private fun setActive(id: Int, active: Boolean) =
        call("/api/channels/toggle-active", json("channelId" to id, "isActive" to active))

    /** Tomorrow at 10:00 Tehran time: its Jalali date and the UTC instant the picker sends. */
    private fun tomorrowTen(): Pair<IntArray, String> {
        // The calendar works in Tehran's zone, so "tomorrow" and 10:00 are local to it, not to the
        // JVM's default zone.
        val c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"))
        // Adding to DAY_OF_MONTH rolls over into the next month or year, which is why the tests
        // compare Jalali months before picking the day.
        c.add(Calendar.DAY_OF_MONTH, 1)
        // Seconds and milliseconds are zeroed so the formatted instant ends in :00.000Z and
        // matches the picker's string exactly.
        c.set(Calendar.HOUR_OF_DAY, 10); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0)
        // The ISO string is formatted in UTC, so it is 10:00 minus Tehran's offset on that date;
        // with +03:30 that is 06:30:00.000Z.
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // Calendar months are 0-based, hence the +1. The tests read the returned array as year,
        // month, day (indices 0, 1, 2).
        return PersianDateUtils.gregorianToJalali(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)) to
            iso.format(c.time)
    }

    /**
     * Order matters: sign-in gives the userId that every body carries, and the reference channel's
     * id is the parent both connectors need.
     */
    @Before fun start() {
        server = AppHost.startServer()
        userId = AppHost.signIn(server).id
        // The composer later reports the two connectors as coming from this single reference
        // channel.
        val ref = call("/api/reference-channels/add", json("userId" to userId, "name" to "کانال خبری"))
            .getAsJsonObject("referenceChannel").get("id").asInt
        telegram = connect(ref, "telegram", "@news", "خبر تلگرام")
        bale = connect(ref, "bale", "@news_bale", "خبر بله")
    }

    @After fun stop() = server.stop()

    /**
     * The 2500 ms wait is long enough for the splash to give way to the dashboard, as RoutesTest
     * also checks.
     */
    private fun launch() {
        controller = AppHost.launch()
        AppHost.settle(rule, 2500)
    }

    /**
     * Matches by substring in the unmerged tree (the `true` argument) and clicks the first match.
     * Scrolling is wrapped in runCatching because a node outside any scroll container throws on
     * performScrollTo.
     */
    private fun tap(text: String, ms: Long = 1000) {
        rule.onAllNodes(hasText(text, substring = true), true)[0].apply { runCatching { performScrollTo() } }.performClick()
        AppHost.settle(rule, ms)
    }

    /**
     * Same as `tap`, but finds the node by content description; used for icon-only buttons.
     */
    private fun tapIcon(description: String, ms: Long = 1000) {
        rule.onAllNodesWithContentDescription(description)[0].apply { runCatching { performScrollTo() } }.performClick()
        AppHost.settle(rule, ms)
    }

    private fun openComposer() {
        launch()
        tap("ارسال پیام جدید")
        // Asserting the composer's destinations header here makes a failed navigation fail at this
        // point rather than in a later step.
        rule.onNodeWithText("کانال‌های مقصد انتشار 🌐").assertExists()
    }

    private fun write(text: String) {
        // Replaces, not appends, the text of the first editable field on screen.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement(text)
        AppHost.settle(rule)
    }

    /** Picks a file in the system picker the image entry opens, and returns it to the app. */
    private fun pickImage(file: File) {
        tap("افزودن رسانه")
        tap("🖼️ تصویر")
        // Robolectric records the picker launch instead of running it, so the test answers it
        // itself. If the image entry started no activity, `request` is null and the test fails
        // here.
        val shadow = shadowOf(controller.get())
        val request = shadow.nextStartedActivityForResult
        // Delivers RESULT_OK with the file's Uri to the activity's result callback, as a real
        // picker would.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        AppHost.settle(rule, 1500)
    }

    private fun publishButton() = "تأیید و انتشار فوری"

    @Test
    fun composerSendsTextAndImageToTwoConnectorsAndShowsTheResults() {
        openComposer()
        write("سلام دنیا")
        // Fills 2048 bytes with a counting pattern (it.toByte() wraps past 127); only the size is
        // checked, after the file is downloaded from the server.
        pickImage(File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) })
        tap("خبر تلگرام")
        tap("خبر بله")
        rule.onNodeWithText("2 پیام‌رسان از 1 کانال مرجع انتخاب شد").assertExists()
        // The composer also stores the chosen connector ids in prefs.
        assertEquals(setOf(telegram, bale), AppHost.prefs().getLastSelectedConnectors())

        tap(publishButton(), 1500)
        rule.onNodeWithText("گزارش ارسال پیام 🚀").assertExists()
        rule.onNodeWithText("پیام با موفقیت به تمام ۲ پیام‌رسان ارسال شد ✓").assertExists()
        val rows = logs()
        // One log row per selected connector, in the order telegram then bale.
        assertEquals(listOf("telegram", "bale"), rows.map { it.get("platform").asString })
        assertTrue(rows.all { it.get("text").asString == "سلام دنیا" && it.get("status").asString == "sent" })
        // The uploaded image is served by the test server under /files/; downloading it back must
        // yield exactly the 2048 bytes picked.
        val mediaUrl = rows[0].get("media_url").asString
        assertTrue(mediaUrl, mediaUrl.startsWith(server.baseUrl() + "/files/"))
        assertEquals(2048, (URL(mediaUrl).openConnection() as HttpURLConnection).inputStream.readBytes().size)
    }

    @Test
    fun composerSchedulesForTomorrowTenWithTheJalaliPicker() {
        // Computed before launching so that the date the test expects and the date it taps come
        // from the same instant.
        val (day, iso) = tomorrowTen()
        openComposer()
        write("پست فردا")
        tap("خبر تلگرام")
        // Tapping the send-now mode opens the date and time picker.
        tap("⚡ ارسال فوری")
        rule.onNodeWithText("انتخاب تاریخ و ساعت ارسال").assertExists()
        // The picker opens on today's Jalali month; if tomorrow falls in the next Jalali month, it
        // moves forward one month first.
        if (day[1] != PersianDateUtils.getToday().month) tapIcon("ماه بعدی")
        rule.onNodeWithText(PersianDateUtils.toPersianDigits(day[2])).performClick()
        // The time chip shows ۰۹:۰۰ here; one tap on the hour-increase icon makes it 10:00,
        // matching `tomorrowTen`.
        tap("۰۹:۰۰")
        tapIcon("زیاد کردن ساعت")
        // Built the way the screen shows it: day, month name, year in Persian digits, then the
        // time.
        val display = "${PersianDateUtils.toPersianDigits(day[2])} ${PersianDateUtils.getMonthName(day[1])} " +
            "${PersianDateUtils.toPersianDigits(day[0])} ساعت ۱۰:۰۰"
        rule.onNodeWithText("⏰ زمان ارسال: $display").assertExists()
        tap("تأیید زمان")
        rule.onNodeWithText(display).assertExists()

        tap("ثبت ارسال در زمان مشخص شده", 1500)
        rule.onNodeWithText("زمان‌بندی پیام 📅").assertExists()
        rule.onNodeWithText("پیام شما در صف ارسال قرار گرفت!").assertExists()
        val post = scheduled().single()
        assertEquals("پست فردا", post.get("text").asString)
        // The server must store exactly the UTC instant `tomorrowTen` formatted, compared as a
        // string.
        assertEquals(iso, post.get("scheduled_at").asString)
        assertEquals(listOf(telegram), post.getAsJsonArray("channel_ids").map { it.asInt })
        // A scheduled post must not be sent yet.
        assertTrue(logs().isEmpty())
    }

    @Test
    fun composerRefusesAnEmptyPostNoDestinationTooLongTextAndAnOversizedFile() {
        openComposer()
        tap("خبر تلگرام")
        tap(publishButton())
        // With a connector chosen but neither text nor media, publishing is refused with a toast.
        assertEquals("لطفاً متن پیام یا فایل رسانه را انتخاب کنید", ShadowToast.getTextOfLatestToast())

        write("سلام")
        // The second tap on the same connector deselects it, so no destination is left.
        tap("خبر تلگرام")
        tap("انتخاب پیام‌رسان‌های مقصد")
        assertEquals("لطفاً حداقل یک پیام‌رسان مقصد انتخاب کنید.", ShadowToast.getTextOfLatestToast())

        // 4097 characters are rejected and the field keeps its previous text, while 4096 are
        // accepted, so the limit is 4096 inclusive.
        write("x".repeat(4097))
        rule.onAllNodes(hasSetTextAction())[0].assert(hasText("سلام"))
        write("x".repeat(4096))
        rule.onAllNodes(hasSetTextAction())[0].assert(hasText("x".repeat(4096)))

        // setLength makes a file of 50 MiB plus one byte without writing any data, one byte over
        // the media limit.
        val big = File.createTempFile("video", ".mp4").apply { RandomAccessFile(this, "rw").use { it.setLength(50L * 1024 * 1024 + 1) } }
        pickImage(big)
        assertEquals("حجم فایل upload_file بیشتر از ۵۰ مگابایت است.", ShadowToast.getTextOfLatestToast())
        // After the refusal the composer is still showing, and neither a send nor a schedule
        // reached the server.
        rule.onNodeWithText("افزودن رسانه").assertExists()
        assertTrue(logs().isEmpty())
        assertTrue(scheduled().isEmpty())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured with the real font, as on a phone
    fun scheduleShowsTheDaysPostsFiltersByStatusAndDeletesOne() {
        val (day, iso) = tomorrowTen()
        // A title long enough to fill the card's first row.
        call("/api/post/schedule", json("userId" to userId, "text" to "پست فردا: BREAKING NEWS FROM THE MORNING DESK", "channelIds" to listOf(telegram), "scheduledAt" to iso))
        // The second post is scheduled far in the future, so it must not appear on tomorrow's day
        // in the calendar.
        call("/api/post/schedule", json("userId" to userId, "text" to "پست ماه بعد", "channelIds" to listOf(bale),
            "scheduledAt" to "2099-01-01T10:00:00.000Z"))
        launch()
        tapIcon("زمان‌بندی", 1500)
        rule.onNodeWithText("پست‌های زمان‌بندی‌شده").assertExists()
        tap("نمای ماهانه")
        // The schedule's next-month icon has a different content description from the composer
        // picker's.
        if (day[1] != PersianDateUtils.getToday().month) tapIcon("ماه بعد")
        rule.onAllNodes(hasText(PersianDateUtils.toPersianDigits(day[2])))[0].performClick()
        AppHost.settle(rule)
        rule.onAllNodes(hasText("پست فردا", substring = true))[0].assertExists()
        rule.onNodeWithText("پست ماه بعد").assertDoesNotExist()

        // The sent filter hides the queued post, so the day shows its empty message.
        tap("ارسال‌شده")
        rule.onNodeWithText("پستی برای این تاریخ وجود ندارد").assertExists()
        tap("در صف ارسال")
        rule.onAllNodes(hasText("پست فردا", substring = true))[0].assertExists()

        // assertIsDisplayed checks that the delete icon is inside the visible bounds, so the long
        // title does not push it off the card.
        rule.onAllNodesWithContentDescription("حذف")[0].assertIsDisplayed() // beside the long title
        tapIcon("حذف", 1500)
        // Only the post that was not deleted remains on the server.
        assertEquals(listOf("پست ماه بعد"), scheduled().map { it.get("text").asString })
        rule.onNodeWithText("پستی برای این تاریخ وجود ندارد").assertExists()
    }

    @Test
    fun historyFiltersToFailedAndRetriesTheFailedRow() {
        // Seeds one fully sent post and one whose bale row fails because bale is inactive at send
        // time.
        sentBefore("پست موفق", telegram)
        setActive(bale, false)
        sentBefore("پست نیمه‌کاره", telegram, bale)
        setActive(bale, true)
        launch()
        AppHost.tapDrawerRow(rule, "تاریخچه و لاگ پیام‌ها")
        rule.onNodeWithText("تاریخچه پیام‌ها").assertExists()
        tap("معمولی")
        rule.onNodeWithText("پست موفق").assertExists()

        // The failed filter hides the fully sent post and shows the failed one with its error
        // reason.
        tap("ناموفق")
        rule.onNodeWithText("پست موفق").assertDoesNotExist()
        rule.onNodeWithText("پست نیمه‌کاره").assertExists()
        rule.onNodeWithText("دلیل خطا در", substring = true).assertExists()

        // Retrying resends the failed row. Afterwards every log row is sent and the failed filter
        // has nothing left to show.
        tapIcon("تلاش مجدد", 1500)
        assertTrue(logs().all { it.get("status").asString == "sent" })
        rule.onNodeWithText("پیامی یافت نشد!").assertExists()
    }

    @Test
    fun statsShowsTotalsAndSuccessRateRetriesAndDeletesAScheduledPost() {
        // The seed gives two sent posts over four log rows, one of which fails (bale on the second
        // post). The expected ۵۰٪ is 1 of those 2 posts fully sent, and after the retry it becomes
        // ۱۰۰٪.
        sentBefore("پست موفق", telegram, bale)
        setActive(bale, false)
        sentBefore("پست نیمه‌کاره", telegram, bale)
        setActive(bale, true)
        val (_, iso) = tomorrowTen()
        // A pending post, so the queue tab has something to delete.
        call("/api/post/schedule", json("userId" to userId, "text" to "پست فردا", "channelIds" to listOf(telegram), "scheduledAt" to iso))
        launch()
        AppHost.tapDrawerRow(rule, "گزارش‌ها و آمار ارسال")
        rule.onNodeWithText("📂 گزارشات و مدیریت ارسال‌ها").assertExists()
        rule.onNodeWithText("کل ارسال‌ها").assertExists()
        rule.onNodeWithText("۵۰٪").assertExists()
        rule.onNodeWithText("۱ ناموفق").assertExists()

        // The errors tab hides the successful post and shows the failed one with its error badge.
        tap("دارای خطا / ناموفق")
        rule.onNodeWithText("پست موفق").assertDoesNotExist()
        rule.onNodeWithText("خطا ✕").assertExists()
        tapIcon("تلاش مجدد", 1500)
        assertTrue(logs().all { it.get("status").asString == "sent" })
        rule.onNodeWithText("۱۰۰٪").assertExists()
        rule.onNodeWithText("ارسال مجدد با موفقیت انجام و جایگزین شد.").assertExists()

        // Deleting from the queue tab removes the post on the server and shows a confirmation.
        tap("صف زمان‌بندی")
        rule.onNodeWithText("پست فردا").assertExists()
        tapIcon("حذف زمانی‌بندی", 1500)
        assertTrue(scheduled().isEmpty())
        rule.onNodeWithText("پیام زمان‌بندی شده حذف شد.").assertExists()
    }
}
