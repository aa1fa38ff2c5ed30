/*
 * Checks that every destination in the app's navigation graph renders for a signed-in user. The
 * test signs in and launches. It sees the splash and then the dashboard, and then reads the
 * activity's NavHostController by reflection. The route patterns in `screens` must equal the
 * graph's routes apart from splash. Each entry is then opened in insertion order, each on top of
 * the last: by deep link through AppHost.openUri when it contains "://", otherwise by
 * nav.navigate. After each one, a text known to be on that screen must be present.
 */
package ir.melrivia.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.NavHostController
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.stubs.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every route the NavHost declares renders its screen for a signed-in user, without a crash. */
@RunWith(RobolectricTestRunner::class)
class RoutesTest {
    /**
     * An empty compose rule: `AppHost.launch` supplies the activity and the rule only queries its
     * nodes.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var server: StubServer

    @Before fun start() { server = AppHost.startServer() }
    @After fun stop() = server.stop()

    /** Route pattern -> how to open it (its deep link where one is declared, else the filled route) and a text its screen shows. */
    private val screens = linkedMapOf(
        Route.OnboardingRoute.route to ("onboarding" to "ارسال همزمان به ۵ پیام‌رسان"),
        Route.AuthRoute.route to ("auth" to "ورود / ثبت‌نام در کانال یار"),
        Route.RegisterProfileRoute.route to ("register_profile" to "تکمیل مشخصات اولیه 🌟"),
        Route.ComposerRoute.route to ("composer" to "کانال‌های مقصد انتشار 🌐"),
        Route.ScheduleRoute.route to ("schedule" to "#پست های برنامه ریزی شده"),
        Route.ChatRoomsRoute.route to ("chat_rooms" to "اتاق‌های چت"),
        Route.AutoForwardRoute.route to ("auto_forward" to "ارسال خودکار و همگام‌سازی"),
        Route.ChannelsRoute.route to ("channels" to "کانال‌ها و پیام‌رسان‌ها"),
        Route.AddRefChannelRoute.route to ("add_ref_channel" to "➕ ایجاد کانال جدید"),
        Route.ConnectPlatformRoute.route to (Route.ConnectPlatformRoute.connectPlatformPath(1) to "گام ۱: انتخاب پیام‌رسان"),
        Route.ProfileRoute.route to ("melrivia://app/profile" to "ویرایش اطلاعات شخصی"),
        Route.SubscriptionRoute.route to ("melrivia://app/subscription" to "انتخاب دوره زمانی اشتراک:"),
        Route.PaymentWebviewRoute.route to (Route.PaymentWebviewRoute.paymentWebviewPath("https://pay.example/start?id=1") to "💳 درگاه پرداخت"),
        Route.ReferralRoute.route to ("referral" to "🔑 کد معرف شما"),
        Route.HistoryRoute.route to ("history" to "تاریخچه پیام‌ها"),
        Route.NotificationsRoute.route to ("melrivia://app/notifications" to "همه خوانده شد"),
        Route.TicketsRoute.route to ("melrivia://app/tickets" to "پرسش‌های پرتکرار (FAQ)"),
        Route.LiveChatRoute.route to ("live_chat" to "پیام خود را بنویسید..."),
        Route.TicketDetailRoute.route to (Route.TicketDetailRoute.ticketDetailPath(1) to "تیکت #۱"),
        Route.SettingsRoute.route to ("settings" to "تنظیمات برنامه"),
        Route.AboutRoute.route to ("about" to "پلتفرم ابری هوشمند کانال یار"),
        Route.BotsToolsRoute.route to ("melrivia://app/tools" to "🤖 ابزارها و ربات‌ها"),
        Route.StatsRoute.route to ("stats" to "📂 گزارشات و مدیریت ارسال‌ها"),
        Route.PaymentResultRoute.route to ("melrivia://app/payment/result?status=OK&trackId=5&amount=1000&plan=gold" to "پرداخت با موفقیت انجام شد! 🎉"),
        Route.DashboardRoute.route to ("melrivia://app/dashboard" to "سلام علی عزیز 👋")
    )

    /**
     * Passes when at least one node has the text, so a text that appears twice on a screen does
     * not fail it, unlike onNodeWithText.
     */
    private fun assertShows(route: String, text: String) =
        assertTrue("$route shows '$text'", rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty())

    @Test
    fun everyRouteRendersItsScreen() {
        // Signing in before launch makes the start flow end on the dashboard instead of onboarding
        // or auth.
        AppHost.signIn(server)
        val controller = AppHost.launch()
        // Checked before settling, while the splash is still on screen.
        assertShows("splash", "ارسال همزمان پیام به شبکه‌های اجتماعی")
        AppHost.settle(rule, 2500)
        assertShows("dashboard", "سلام علی عزیز 👋")

        // Test-only access to the activity's NavController, for routes that have no deep link.
        val nav = MainActivity::class.java.getDeclaredField("navController")
            .apply { isAccessible = true }.get(controller.get()) as NavHostController
        // Set equality: a route added to the graph without an entry in `screens`, or an entry for
        // a route the graph lacks, fails here. Splash is added on the right because the loop does
        // not revisit it.
        assertEquals(nav.graph.map { it.route }.toSet(), screens.keys + Route.SplashRoute.route)

        for ((route, how) in screens) {
            val (open, text) = how
            // Deep links go to the running activity as an intent; other routes are navigated
            // inside runOnIdle so the call runs on the main thread once Compose is idle.
            if ("://" in open) AppHost.openUri(controller, open) else rule.runOnIdle { nav.navigate(open) }
            AppHost.settle(rule, 1000)
            assertShows(route, text)
        }
    }
}
