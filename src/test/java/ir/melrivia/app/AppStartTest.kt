/*
 * Checks how the app starts, using Robolectric and a StubServer that runs for each test, with the
 * app's base URL pointed at it by AppHost.startServer. One test reads the notification channels
 * and the unique work that exist once the Application has been created. The other tests launch
 * MainActivity from the launcher intent, let the splash wait pass with AppHost.settle, and assert
 * which screen the splash routes to, based on the saved session and the onboarding flag.
 */
package ir.melrivia.app

import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.work.WorkInfo
import androidx.work.WorkManager
import ir.melrivia.stubs.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Application's start, the launcher start, splash routing and onboarding. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * An empty compose rule sets no content itself; it finds whatever MainActivity composes once
     * it is launched.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var server: StubServer

    @Before fun start() { server = AppHost.startServer() }
    @After fun stop() = server.stop()

    @Test
    fun applicationCreatesChannelsAndSchedulesNotificationSync() {
        val manager = AppHost.context.getSystemService(NotificationManager::class.java)!!
        assertEquals(
            setOf("melrivia_posts", "melrivia_tickets", "melrivia_subscription", "melrivia_general"),
            manager.notificationChannels.map { it.id }.toSet()
        )
        // The worker is enqueued as unique work under this name, so exactly one WorkInfo is
        // expected, and it must still be waiting rather than running or finished.
        val work = WorkManager.getInstance(AppHost.context)
            .getWorkInfosForUniqueWork("melrivia_notification_sync_worker").get()
        assertEquals(1, work.size)
        assertEquals(WorkInfo.State.ENQUEUED, work[0].state)
    }

    @Test
    fun freshInstallGoesFromSplashToOnboardingAndSkipMarksItSeen() {
        AppHost.launch()
        rule.onNodeWithText("کانال یار").assertExists()
        // Settling for 2500 ms advances the Compose clock in 50 steps of 50 ms, which covers the
        // splash's wait before it routes.
        AppHost.settle(rule, 2500)
        rule.onNodeWithText("ارسال همزمان به ۵ پیام‌رسان").assertExists()
        rule.onNodeWithText("رد شدن").performClick()
        AppHost.settle(rule)
        assertTrue(AppHost.prefs().isOnboardingSeen())
        rule.onNodeWithText("ورود / ثبت‌نام در کانال یار").assertExists()
    }

    @Test
    fun splashSendsASignedInUserToTheDashboard() {
        AppHost.signIn(server)
        AppHost.launch()
        AppHost.settle(rule, 2500)
        rule.onNodeWithText("تکمیل مشخصات اولیه 🌟").assertDoesNotExist()
        rule.onNodeWithText("سلام علی عزیز 👋").assertExists()
    }

    @Test
    fun splashSendsASignedInUserWithoutANameToRegister() {
        // An empty first name on the saved user makes the splash open the register screen instead
        // of the dashboard.
        AppHost.signIn(server, firstName = "")
        AppHost.launch()
        AppHost.settle(rule, 2500)
        rule.onNodeWithText("تکمیل مشخصات اولیه 🌟").assertExists()
    }
}
