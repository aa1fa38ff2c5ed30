/*
 * Robolectric UI tests that start the real app against a fresh StubServer for each test and drive
 * it through Compose semantics. They check results by reading the server's state over its HTTP
 * API, not the app's memory. Each test signs a user in on the server first, then launches or
 * deep-links into a screen. The tap helper settles the UI after every click, so the next check
 * sees the new screen. gatewayReturns replays the payment gateway's redirect by hand and carries
 * its deep link into MainActivity as a new intent.
 */
package ir.melrivia.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.children
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import ir.melrivia.app.ui.components.ButtonLabels
import ir.melrivia.stubs.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** From the launcher: profile, subscription and the web gateway, the payment result, referral. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * An empty rule launches nothing itself; tests start the activity through AppHost, and the
     * rule then finds its Compose content.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var server: StubServer

    /**
     * A new server per test, stopped afterwards, keeps users, transactions and codes from carrying
     * over between tests.
     */
    @Before fun start() { server = AppHost.startServer() }
    @After fun stop() = server.stop()

    /** Taps a text, scrolling a lazy list to it first when it is not composed yet. */
    private fun tap(text: String) = tap(hasText(text, substring = true))

    /**
     * When nothing matches yet, every scrollable container is asked to scroll to the target, and
     * failures are ignored because only the one holding it can succeed. The later performScrollTo
     * is wrapped too, since it throws for a node with no scrollable parent. With unmerged true,
     * the match runs on the unmerged tree.
     */
    private fun tap(target: SemanticsMatcher, unmerged: Boolean = false) {
        if (rule.onAllNodes(target, unmerged).fetchSemanticsNodes().isEmpty()) {
            rule.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.forEach { i ->
                runCatching { rule.onAllNodes(hasScrollToNodeAction())[i].performScrollToNode(target) }
            }
        }
        rule.onNode(target, unmerged).apply { runCatching { performScrollTo() } }.performClick()
        AppHost.settle(rule, 1000)
    }

    private fun seen(text: String) = rule.onNode(hasText(text, substring = true)).assertExists()

    /**
     * field is an index into all editable nodes in tree order, so the numbers callers pass depend
     * on the screen's field layout.
     */
    private fun type(field: Int, value: String) = rule.onAllNodes(hasSetTextAction())[field].performTextReplacement(value)

    /**
     * Waits for startup before sending the URI, then waits again for the screen it opens, and
     * returns the activity controller.
     */
    private fun open(uri: String) = AppHost.launch().also {
        AppHost.settle(rule, 2500)
        AppHost.openUri(it, uri)
        AppHost.settle(rule, 1500)
    }

    /** The stand-in server's state through its own HTTP API. */
    private fun get(path: String) = AppHost.api(server, "GET", path)

    /**
     * Fetched anew on each call, so each assertion sees the server's current record.
     */
    private fun serverUser(id: Int) = get("api/profile?userId=$id").getAsJsonObject("user")

    private fun transactions(id: Int) = get("api/payment/transactions?userId=$id").getAsJsonArray("transactions").map { it.asJsonObject }

    /**
     * Depth-first search for the first WebView under the given view; returns null when there is
     * none.
     */
    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { webView(it) }

    /**
     * The gateway page in the app's web view: checks it loaded the server's payment URL for this
     * authority, then lets the gateway stand-in answer and hands its redirect (the app's payment-result
     * deep link) to the web view's client, which passes it on to MainActivity.
     */
    private fun gatewayReturns(app: ActivityController<MainActivity>, authority: String) {
        val web = webView(app.get().window.decorView)!!
        assertEquals(server.baseUrl() + "/pay/" + authority, shadowOf(web).lastLoadedUrl)
        // Redirects are switched off so the gateway's Location header, the deep link, can be read
        // instead of followed.
        val back = (URL(shadowOf(web).lastLoadedUrl).openConnection() as HttpURLConnection)
            .apply { instanceFollowRedirects = false }.getHeaderField("Location")
        // Built by hand so the client's shouldOverrideUrlLoading can be called directly with the
        // gateway's redirect as a main-frame GET redirect.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(back)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the client took over the URL. The activity it started is pulled from the
        // shadow and delivered to the running activity with newIntent.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, request))
        app.newIntent(shadowOf(app.get()).nextStartedActivity)
        AppHost.settle(rule, 1500)
    }

    @Test
    fun profileSavesFieldsGenderAndAvatar() {
        val user = AppHost.signIn(server)
        val app = open("melrivia://app/profile")
        // Indexes 1 and 3 are the last-name and company fields, as the server checks below
        // confirm.
        type(1, "احمدی")
        type(3, "ملری‌ویا")
        tap("ذخیره تغییرات 💾")
        seen("اطلاعات پروفایل با موفقیت بروزرسانی شد.")
        assertEquals("احمدی", serverUser(user.id)["lastName"].asString)
        assertEquals("ملری‌ویا", serverUser(user.id)["companyName"].asString)

        // The gender change reaches the server without pressing save again.
        tap("👩 خانم")
        assertEquals("female", serverUser(user.id)["gender"].asString)

        tap(hasContentDescription("انتخاب تصویر"), unmerged = true)
        val picker = shadowOf(app.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Four arbitrary bytes are enough, because the test only checks that the chosen file is
        // uploaded and stored under the server's /files/ path.
        val image = File.createTempFile("face", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        shadowOf(app.get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        AppHost.settle(rule, 1500)
        seen("تصویر پروفایل با موفقیت بروزرسانی شد.")
        assertTrue(serverUser(user.id)["avatarUrl"].asString.startsWith(server.baseUrl() + "/files/"))
    }

    @Test
    fun profileRatesTheAppChecksForUpdateAndLogsOut() {
        val user = AppHost.signIn(server)
        open("melrivia://app/profile")
        tap("ثبت نظر و امتیاز به برنامه")
        // Clicks the fourth star directly; the comment field is then found by its placeholder
        // text.
        rule.onNodeWithContentDescription("4 ستاره").performClick()
        rule.onNode(hasSetTextAction() and hasText("نظر کوتاهت", substring = true)).performTextReplacement("خوب است")
        tap("ثبت بازخورد و نظر")
        val review = get("api/reviews/my?userId=${user.id}").getAsJsonObject("review")
        assertEquals(4, review["rating"].asInt)
        assertEquals("خوب است", review["comment"].asString)

        tap("بررسی به‌روزرسانی برنامه")
        seen("شما از آخرین نسخه برنامه استفاده می‌کنید.")
        tap("باشه")

        tap("خروج از حساب کاربری")
        tap("بله، خروج کن")
        // Logging out must clear the stored user, and the sign-in screen must appear.
        assertNull(AppHost.prefs().getUser())
        seen("ارسال کد تایید")
    }

    @Test
    fun subscriptionInvoiceDiscountGatewayQuickActivateAndTransactions() {
        val user = AppHost.signIn(server)
        // Reserves a 60-day gold plan on the server, which later shows as the quick-activation
        // entry.
        server.reservePlan(user.id, "gold", 60)
        open("melrivia://app/subscription")
        tap("۳ ماهه")
        tap("خرید نقره‌ای (۳ ماهه)")
        seen("🧾 پیش‌فاکتور خرید اشتراک")
        // The discount field is found by its placeholder text OFF2026.
        rule.onNode(hasSetTextAction() and hasText("OFF2026", substring = true)).performTextReplacement("MELRI10")
        tap(hasText(ButtonLabels.submit))
        seen("کد تخفیف 10٪ با موفقیت")
        // Worked numbers: 3,990,000 × 3 = 11,970,000, less 10% = 10,773,000, less 10% again =
        // 9,695,700. That is the stored amount asserted below, and the screen shows one tenth of
        // it.
        seen("969,570 تومان")
        tap("پرداخت آنلاین با زرین‌پال")
        seen("💳 درگاه پرداخت")
        // single() also asserts that reaching the gateway created exactly one transaction.
        val tx = transactions(user.id).single()
        assertEquals("silver", tx["plan_name"].asString)
        // Multiplying before each division keeps the integer arithmetic exact here.
        assertEquals(3_990_000L * 3 * 90 / 100 * 90 / 100, tx["amount"].asLong)

        // Leaving the gateway page returns to the plans with the not-paid sheet.
        tap(hasContentDescription("بازگشت"))
        seen("❌ پرداخت ناموفق یا لغو شد")
        tap("تلاش مجدد")
        // Activating the reserved plan must make it active on the server and remove its entry from
        // the screen.
        tap("پلن: gold (60 روز)")
        tap("فعال‌سازی آنی")
        assertEquals("gold", serverUser(user.id)["activePlan"].asString)
        rule.onNodeWithText("پلن: gold (60 روز)").assertDoesNotExist()
        tap("📋 سوابق تراکنش‌ها")
        seen("کد پیگیری: ${tx["authority"].asString}")
    }

    @Test
    fun paymentResultFromTheGatewayAndItsButtons() {
        val user = AppHost.signIn(server)
        val app = open("melrivia://app/subscription")
        tap("خرید طلایی")
        tap("پرداخت آنلاین با زرین‌پال")
        val authority = transactions(user.id).single()["authority"].asString
        // The transaction is marked paid before the redirect, unlike the unpaid case in the last
        // test, which ends FAILED.
        server.markPaid(authority)
        gatewayReturns(app, authority)
        seen("پرداخت با موفقیت انجام شد! 🎉")
        seen("اشتراک طلایی (سازمانی) شما")
        assertEquals("gold", serverUser(user.id)["activePlan"].asString)
        tap("🌟 مشاهده وضعیت اشتراک")
        seen("💳 خرید و تمدید اشتراک")
        seen("💎 پلن فعال: طلایی")

        // A status=NOK result link opened directly, without the gateway. It is reopened before
        // each button because every button leaves the result screen.
        AppHost.openUri(app, "melrivia://app/payment/result?status=NOK&trackId=A1")
        AppHost.settle(rule, 1500)
        seen("پرداخت توسط کاربر لغو شد")
        tap("ارتباط با پشتیبانی 📞")
        seen("مرکز پشتیبانی و تیکت‌ها")
        AppHost.openUri(app, "melrivia://app/payment/result?status=NOK&trackId=A1")
        AppHost.settle(rule, 1500)
        tap("منوی اصلی 🏠")
        seen("سلام علی عزیز")
        AppHost.openUri(app, "melrivia://app/payment/result?status=NOK&trackId=A1")
        AppHost.settle(rule, 1500)
        tap("🔄 تلاش مجدد و خرید اشتراک")
        seen("💳 خرید و تمدید اشتراک")
    }

    @Test
    fun referralCodeShareSubmitAndLeaderboard() {
        // The friend exists only on the server, and its referral code is read from the status API
        // so it can be entered later.
        val friend = server.signUp("09350000001", "رضا")
        val friendCode = get("api/referral/status?userId=$friend")["referralCode"].asString
        val user = AppHost.signIn(server)
        val app = AppHost.launch()
        AppHost.settle(rule, 2500)
        AppHost.tapDrawerRow(rule, "دعوت دوستان (هدیه اشتراک)")
        val myCode = get("api/referral/status?userId=${user.id}")["referralCode"].asString
        seen(myCode)
        tap("📋 کپی کد")
        // The copy button must put exactly the user's own code in the first clip item.
        assertEquals(myCode, AppHost.context.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text)
        tap("📤 اشتراک‌گذاری")
        val chooser = shadowOf(app.get()).nextStartedActivity
        // The chooser wraps the real share intent in EXTRA_INTENT, and its text must carry the
        // ref= parameter with the user's code.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ref=$myCode"))

        rule.onNode(hasSetTextAction() and hasText("CY-100", substring = true)).performTextReplacement(friendCode)
        tap("ثبت کد معرف ✅")
        assertTrue(get("api/referral/status?userId=${user.id}")["referredBy"].asBoolean)
        // Once a referrer is set, the prompt card for entering one is gone.
        rule.onNode(hasText("🎁 کد معرف دارید؟")).assertDoesNotExist()
        tap("برترین دعوت‌کنندگان")
        seen("رضا — ۱ دعوت")
    }

    @Test
    fun blankAndUnknownCodesAndAnUnpaidPaymentAreRefused() {
        val user = AppHost.signIn(server)
        val app = open("melrivia://app/subscription")
        tap("خرید برنزی")
        // A blank code is refused silently, with no toast at all and no success text.
        tap(hasText(ButtonLabels.submit))
        assertNull(ShadowToast.getTextOfLatestToast())
        rule.onNode(hasText("با موفقیت روی فاکتور", substring = true)).assertDoesNotExist()
        rule.onNode(hasSetTextAction() and hasText("OFF2026", substring = true)).performTextReplacement("NOPE")
        tap(hasText(ButtonLabels.submit))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("کد تخفیف نامعتبر است"))
        rule.onNode(hasSetTextAction() and hasText("NOPE")).performTextReplacement("")
        tap("پرداخت آنلاین با زرین‌پال")
        // Without markPaid, the return shows the error screen, the server marks the transaction
        // FAILED, and the active plan reads bronze.
        gatewayReturns(app, transactions(user.id).single()["authority"].asString)
        seen("خطا در پردازش پرداخت ❌")
        assertEquals("bronze", serverUser(user.id)["activePlan"].asString)
        assertEquals("FAILED", transactions(user.id).single()["status"].asString)

        tap("منوی اصلی 🏠")
        AppHost.tapDrawerRow(rule, "دعوت دوستان (هدیه اشتراک)")
        // An empty referral code gives a validation message and leaves referredBy false on the
        // server.
        tap("ثبت کد معرف ✅")
        seen("لطفا کد معرف را وارد کنید.")
        assertEquals(false, get("api/referral/status?userId=${user.id}")["referredBy"].asBoolean)
    }
}
