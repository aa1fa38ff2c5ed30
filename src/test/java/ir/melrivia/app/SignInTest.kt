/*
 * Covers phone sign-in, code verification and profile registration through the UI. Before each
 * test the server is started, onboarding is marked seen so launch lands on the auth screen, and
 * the app is launched and settled. Tests type into fields by their on-screen index and tap by
 * exact text. server.lastCode returns the code issued for a number, so verification can proceed.
 * Results are checked in prefs and, for referral and profile, by reading the server's API
 * directly.
 */
package ir.melrivia.app

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import ir.melrivia.stubs.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import java.net.URL
import java.util.concurrent.TimeUnit
import org.robolectric.RobolectricTestRunner

/** From the launcher: sign in with a code from the stand-in server, then register the profile. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var server: StubServer
    private val phone = "09121234567"

    @Before fun start() {
        server = AppHost.startServer()
        // Without this, launch would show onboarding first instead of the phone entry.
        AppHost.prefs().setOnboardingSeen(true)
        AppHost.launch()
        AppHost.settle(rule, 2500)
    }

    @After fun stop() = server.stop()

    /** Types into the n-th text field on screen. */
    private fun type(field: Int, value: String) =
        rule.onAllNodes(hasSetTextAction())[field].performTextReplacement(value)

    /**
     * Exact-text match, unlike PostsTest's substring tap; fails if the text is missing or appears
     * on more than one node.
     */
    private fun tap(text: String) {
        rule.onNodeWithText(text).performClick()
        AppHost.settle(rule, 800)
    }

    /**
     * On the auth screen field 0 is the phone number; field 1, used by the referral tests, takes
     * the referral code.
     */
    private fun requestCode(number: String = phone) {
        type(0, number)
        tap("ارسال کد تایید 📩")
    }

    @Test
    fun newUserSignsInRegistersAndSeesTheWelcomeGift() {
        requestCode()
        rule.onNodeWithText("تایید شماره موبایل").assertExists()
        type(0, server.lastCode(phone))
        tap("تایید و ورود 🔑")
        // The user is stored as soon as the code is verified, before the profile is completed.
        assertEquals(phone, AppHost.prefs().getUser()?.phone)

        rule.onNodeWithText("تکمیل مشخصات اولیه 🌟").assertExists()
        type(0, "علی")
        type(1, "احمدی")
        tap("تکمیل ثبت‌نام و دریافت هدیه 🎁")
        rule.onNodeWithText("هدیه شما", substring = true).assertExists()
        assertEquals("علی", AppHost.prefs().getUser()?.firstName)
        tap("شروع کنیم 🚀")
        assertEquals(true, AppHost.prefs().welcomeGiftSeen)
    }

    @Test
    fun badPhoneAndWrongOrShortCodesAreRefused() {
        // A seven-digit number is refused, so the verify screen never opens.
        requestCode("0912123")
        rule.onNodeWithText("تایید شماره موبایل").assertDoesNotExist()
        requestCode()
        // A two-digit code is refused before any user is stored.
        type(0, "12")
        tap("تایید و ورود 🔑")
        assertNull(AppHost.prefs().getUser())
        // Picks a code guaranteed to differ from the real one: if the server issued 00000, 11111
        // is typed instead.
        type(0, if (server.lastCode(phone) == "00000") "11111" else "00000")
        tap("تایید و ورود 🔑")
        rule.onNodeWithText("کد تایید اشتباه است.", substring = true).assertExists()
        assertNull(AppHost.prefs().getUser())

        tap("✏️ ویرایش شماره")
        // An unknown referral code is rejected only at verification, after a correct code, and no
        // user is stored.
        type(1, "MV9999")
        requestCode()
        type(0, server.lastCode(phone))
        tap("تایید و ورود 🔑")
        rule.onNodeWithText("کد معرف نامعتبر است", substring = true).assertExists()
        assertNull(AppHost.prefs().getUser())
    }

    @Test
    fun registerRefusesAOneLetterName() {
        requestCode()
        type(0, server.lastCode(phone))
        tap("تایید و ورود 🔑")
        type(0, "ع")
        tap("تکمیل ثبت‌نام و دریافت هدیه 🎁")
        // A one-letter first name is refused with a prompt, and no name is saved.
        rule.onNodeWithText("لطفاً نام خود را وارد کنید.").assertExists()
        assertTrue(AppHost.prefs().getUser()?.firstName.isNullOrBlank())
    }

    @Test
    fun resendEditNumberAndTheReferralCodeGoWithTheVerifyCall() {
        val friendId = server.signUp("09120000000", "رضا")
        // Referral codes follow the pattern MV plus 1000 plus the referrer's id, so friend id 5
        // gives MV1005.
        type(1, "MV${1000 + friendId}")
        requestCode()
        // Advances both the Compose clock and the main looper by 61 seconds, so the resend
        // countdown runs out and the resend button becomes usable.
        rule.mainClock.advanceTimeBy(61_000)
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        AppHost.settle(rule)
        tap("🔄 ارسال مجدد کد")
        rule.onNodeWithText("ارسال مجدد", substring = true).assertExists()
        // Editing the number goes back to the phone screen with the referral code still filled, so
        // the next request carries it.
        tap("✏️ ویرایش شماره")
        rule.onNodeWithText("ارسال کد تایید 📩").assertExists()
        tap("ارسال کد تایید 📩")
        type(0, server.lastCode(phone))
        tap("تایید و ورود 🔑")
        val userId = AppHost.prefs().getUserId()
        // Read from the server directly: referredBy true shows that the referral code typed on the
        // auth screen went with the verify call.
        val status = URL("${server.baseUrl()}/api/referral/status?userId=$userId").readText()
        assertTrue(status, status.contains("\"referredBy\":true"))

        // Choosing the other option adds a third field, index 2, for a custom job title, which
        // must reach the server's profile.
        tap("✍️ سایر")
        type(0, "علی")
        type(2, "کانال کتاب")
        tap("تکمیل ثبت‌نام و دریافت هدیه 🎁")
        val profile = URL("${server.baseUrl()}/api/profile?userId=$userId").readText()
        assertTrue(profile, profile.contains("\"jobTitle\":\"کانال کتاب\""))
    }
}
