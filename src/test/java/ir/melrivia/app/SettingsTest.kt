/*
 * Covers settings and the about and bots-and-tools screens from a signed-in launch, reaching each
 * screen through the dashboard's drawer. Choices are checked in three places: prefs, the screen
 * after leaving and returning, and the drawn text's TextLayoutResult, which shows the colour and
 * font scale actually used. Link taps are checked through the ACTION_VIEW intents Robolectric
 * records instead of opening a browser. One test also runs NotificationSyncWorker directly, to see
 * that no system notification is posted while notifications are off.
 */
package ir.melrivia.app

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import androidx.work.testing.TestListenableWorkerBuilder
import ir.melrivia.app.data.worker.NotificationSyncWorker
import ir.melrivia.app.ui.theme.AppColors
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** From the launcher: settings applied by the app's theme, about's links, bots and tools' links. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var server: StubServer
    /**
     * The application's Robolectric shadow records started activities, which `nextViewed` reads.
     */
    private val app get() = AppHost.context as Application

    @Before fun start() {
        server = AppHost.startServer()
        AppHost.signIn(server)
    }

    @After fun stop() = server.stop()

    /** Taps a text, first scrolling it into view (lazy lists compose only what is near). */
    private fun tap(text: String) {
        // When no node has the text yet, the first scrollable container is scrolled to it. Only
        // that first container is searched, so a text inside a second list would not be reached
        // this way.
        if (rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty())
            rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(text))
        // performScrollTo is wrapped in runCatching because nodes outside a scroll container throw
        // on it.
        rule.onNodeWithText(text).apply { runCatching { performScrollTo() } }.performClick()
        AppHost.settle(rule, 800)
    }

    /** From the dashboard's drawer, as a user opens settings. */
    private fun openSettings() {
        AppHost.tapDrawerRow(rule, "تنظیمات برنامه")
        // A tone option that only the settings screen shows confirms the drawer really opened
        // settings.
        rule.onNodeWithText("دوستانه و صمیمی").assertExists()
    }

    /**
     * Grants whatever the launch requested before waiting out the splash, then returns the
     * activity controller so a test can destroy it later.
     */
    private fun launchToDashboard() = AppHost.launch().also { AppHost.allowRequestedPermissions(it); AppHost.settle(rule, 2500) }

    /** How a text is drawn: its colour and the font scale it was laid out with. */
    private fun layoutOf(text: String): TextLayoutResult {
        val out = mutableListOf<TextLayoutResult>()
        // The semantics action fills the list with the node's layout results; single() fails if
        // the node gave none or more than one.
        rule.onNodeWithText(text).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(out) }
        return out.single()
    }

    private fun switch(i: Int) = rule.onAllNodes(isToggleable())[i] // notifications, dark theme, biometric

    @Test
    fun settingsSaveEachChoiceShowItOnReturnAndSyncSkipsWhenNotificationsAreOff() {
        launchToDashboard()
        openSettings()
        tap("دوستانه و صمیمی")
        assertEquals("لحن هوش مصنوعی: دوستانه و صمیمی", ShadowToast.getTextOfLatestToast())
        // Turns notifications off and biometric on; the values read back after reopening show that
        // the screen takes them from storage.
        switch(0).performClick()
        switch(2).performClick()
        AppHost.settle(rule)
        rule.onNodeWithContentDescription("بازگشت").performClick()
        AppHost.settle(rule, 800)
        openSettings()
        switch(0).assertIsOff()
        switch(2).assertIsOn()
        val prefs = AppHost.prefs()
        assertEquals("دوستانه و صمیمی", prefs.getAiTone())
        assertFalse(prefs.isNotificationsEnabled())
        assertTrue(prefs.isBiometricEnabled())

        // An unread server notification exists for the user, yet with notifications off the worker
        // must post nothing.
        server.addNotification(prefs.getUserId(), "تیکت شما پاسخ داده شد", "پاسخ", null)
        // doWork is a suspend function, so runBlocking runs it to completion on the test thread.
        runBlocking { TestListenableWorkerBuilder<NotificationSyncWorker>(AppHost.context).build().doWork() }
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    @Test
    fun lightThemeAndLargeFontApplyAtOnceAndAfterARestart() {
        val first = launchToDashboard()
        openSettings()
        val title = "تنظیمات برنامه"
        // The title starts in the dark theme's primary text colour.
        assertEquals(AppColors.textPrimaryDark, layoutOf(title).layoutInput.style.color)
        switch(1).performClick()
        // The large font option sets a multiplier of 1.15, which reaches the text through the
        // density's fontScale and is stored in prefs.
        tap("بزرگ")
        assertEquals(AppColors.textPrimaryLight, layoutOf(title).layoutInput.style.color)
        assertEquals(1.15f, layoutOf(title).layoutInput.density.fontScale, 0.001f)
        assertFalse(AppHost.prefs().isDarkTheme())
        assertEquals(1.15f, AppHost.prefs().getFontScaleMultiplier(), 0.001f)

        // Destroying the first activity and launching again shows that theme and font come back
        // from prefs, not from memory.
        first.pause().stop().destroy()
        launchToDashboard()
        openSettings()
        assertEquals(AppColors.textPrimaryLight, layoutOf(title).layoutInput.style.color)
        assertEquals(1.15f, layoutOf(title).layoutInput.density.fontScale, 0.001f)
        switch(1).assertIsOff()
        tap("کوچک")
        // Compared with the stored multiplier rather than a fixed number, so the small option is
        // checked without naming its value.
        assertEquals(AppHost.prefs().getFontScaleMultiplier(), layoutOf(title).layoutInput.density.fontScale, 0.001f)
    }

    @Test
    fun clearCacheEmptiesTheCacheFolderAndSaysSo() {
        // A nested file, so the check also covers subfolders of the cache.
        val cached = File(AppHost.context.cacheDir, "images/a.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        launchToDashboard()
        openSettings()
        tap("🧹 پاکسازی حافظه موقت (Cache)")
        assertFalse(cached.exists())
        // isNullOrEmpty also accepts the cache folder itself being gone, in which case listFiles
        // returns null.
        assertTrue(AppHost.context.cacheDir.listFiles().isNullOrEmpty())
        assertEquals("حافظه موقت برنامه پاکسازی شد.", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Takes the next recorded activity start, if any, and checks it is a view intent; returns null
     * when nothing was started.
     */
    private fun nextViewed(): Uri? = shadowOf(app).nextStartedActivity
        ?.also { assertEquals(Intent.ACTION_VIEW, it.action) }?.data

    @Test
    fun aboutCardsOpenTheirLinksAndAFailureToasts() {
        launchToDashboard()
        AppHost.tapDrawerRow(rule, "درباره کانال‌یار")
        rule.onNodeWithText("پلتفرم ابری هوشمند کانال یار").assertExists()

        tap("روبیکا")
        assertEquals(Uri.parse("https://support.example/rubika"), nextViewed())
        // The bot handle appears more than once; index 1 is its second node.
        rule.onAllNodesWithText("@ExampleBot")[1].performScrollTo().performClick()
        AppHost.settle(rule)
        assertEquals(Uri.parse("https://bots.example/bale"), nextViewed())
        tap("docs.example")
        assertEquals(Uri.parse("https://docs.example"), nextViewed())

        // With this flag, Robolectric's startActivity throws when no activity can handle the
        // intent. The app must catch that, record nothing and show a toast.
        shadowOf(app).checkActivities(true) // no browser installed
        tap("گپ‌لان")
        assertEquals(null, nextViewed())
        assertEquals("امکان باز کردن مرورگر وجود ندارد", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun toolsLinksOpenTheirPagesAndTheBottomNavWorks() {
        launchToDashboard()
        AppHost.tapDrawerRow(rule, "ربات‌ها و ابزارهای مدیریتی")
        rule.onNodeWithText("🤖 ابزارها و ربات‌ها").assertExists()

        tap("باز کردن وب‌سایت (demohelper.example)")
        assertEquals(Uri.parse("https://demohelper.example"), nextViewed())
        // The first and third start-bot buttons are checked; each opens its own bot page.
        rule.onAllNodesWithText("شروع ربات")[0].performScrollTo().performClick()
        AppHost.settle(rule)
        assertEquals(Uri.parse("https://t.me/DemoHelperBot"), nextViewed())
        rule.onAllNodesWithText("شروع ربات")[2].performScrollTo().performClick()
        AppHost.settle(rule)
        assertEquals(Uri.parse("https://rubika.ir/DemoHelperBot"), nextViewed())

        // The bottom navigation item leads to the channels screen.
        tap("کانال‌ها")
        rule.onNodeWithText("کانال‌ها و پیام‌رسان‌ها").assertExists()
    }
}
