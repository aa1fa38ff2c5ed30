/*
 * Drives the channel screens, starting from the launcher, against a StubServer, and checks both
 * the UI and the server's own records, which are read back through AppHost.api as a second client.
 * Each test starts the server and signs a user in before anything is launched, so the splash opens
 * the dashboard. launch then turns off Compose's auto-advancing clock, and after that every
 * interaction goes through tap, click or setText, each of which settles after acting.
 * serverChannel and serverConnector create data before launch, so the app sees it as data made
 * elsewhere.
 */
package ir.melrivia.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.Role
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import ir.melrivia.stubs.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import java.net.InetSocketAddress

/** From the launcher: channels and their connectors, connecting a messenger, auto-forward, chat rooms. */
@RunWith(RobolectricTestRunner::class)
class ChannelsTest {
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var server: StubServer
    /**
     * Kept so that tests can press back on the running activity.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * The signed-in user's server id from the Before step; every fixture and list request sends it
     * as userId.
     */
    private var userId = 0

    @Before fun start() {
        server = AppHost.startServer()
        userId = AppHost.signIn(server).id
    }

    /**
     * One test calls server.stop() itself partway through, so the second stop at teardown is
     * wrapped in runCatching.
     */
    @After fun stop() { runCatching { server.stop() } }

    private fun launch() {
        controller = AppHost.launch()
        AppHost.settle(rule, 2500)
        // The Compose clock moves only in settle (and while scrolling): on this host some taps that keep
        // their screen open never let an auto-advancing clock idle.
        rule.mainClock.autoAdvance = false
    }

    /**
     * Matches by substring and takes the first match in tree order, so a label that also appears
     * inside longer text, or more than once, resolves to the earliest such node.
     */
    private fun tap(text: String) = click(scrolledTo(rule.onAllNodes(hasText(text, substring = true))[0]))

    /** Scrolls a node into view when it is off screen (a scroll to a node already shown keeps Compose busy on this host). */
    private fun scrolledTo(node: SemanticsNodeInteraction) = node.apply {
        // Scrolls only when the node is not displayed and some ancestor can scroll; a node with no
        // scrollable ancestor is returned unchanged.
        if (runCatching { assertIsDisplayed() }.isFailure
            && runCatching { assert(hasAnyAncestor(hasScrollAction())) }.isSuccess) {
            // The clock auto-advances only for the duration of the scroll and is then switched off
            // again, so later steps still move time only through settle.
            rule.mainClock.autoAdvance = true
            performScrollTo()
            rule.mainClock.autoAdvance = false
        }
    }

    private fun click(node: SemanticsNodeInteraction) {
        node.performClick()
        // 800 ms lets the request a tap starts, and the recomposition that follows, finish;
        // assertions on server state made right after click depend on this.
        AppHost.settle(rule, 800)
    }

    /** Sets a field's text without focusing it. */
    private fun type(field: Int, value: String) = setText(rule.onAllNodes(hasSetTextAction())[field], value)

    /**
     * Runs the SetText semantics action directly, which replaces the field's whole text; the short
     * settle is only enough for the new text to recompose.
     */
    private fun setText(node: SemanticsNodeInteraction, value: String) {
        node.performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(value)) }
        AppHost.settle(rule, 100)
    }

    private fun openChannelsTab() {
        click(rule.onNodeWithText("کانال‌ها"))
    }

    /**
     * The JsonObject body is sent as its string form; a null body makes a request with no body.
     */
    private fun call(method: String, path: String, body: JsonObject? = null) = AppHost.api(server, method, path, body?.toString())

    /**
     * Numbers and booleans keep their JSON type, null values are left out and anything else is
     * written with toString. For example, json("name" to null) gives {}, so an unnamed connector
     * simply has no name field.
     */
    private fun json(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (k, v) -> when (v) { is Number -> addProperty(k, v); is Boolean -> addProperty(k, v); null -> Unit; else -> addProperty(k, v.toString()) } }
    }

    /** A reference channel made on the server, as another device of the same user would; returns its id. */
    private fun serverChannel(name: String): Int =
        call("POST", "api/reference-channels/add", json("userId" to userId, "name" to name))
            .getAsJsonObject("referenceChannel").get("id").asInt

    /**
     * Adds a connector for the given platform under the reference channel parentId and returns the
     * server's id for it.
     */
    private fun serverConnector(parentId: Int, platform: String, chatId: String, name: String? = null): Int =
        call("POST", "api/channels/add", json("parentId" to parentId, "userId" to userId, "platform" to platform, "chatId" to chatId, "name" to name))
            .getAsJsonObject("channel").get("id").asInt

    /**
     * All three read only this user's lists; connector(id) returns null once the connector has
     * been removed, which the unlink step relies on.
     */
    private fun refChannels(): JsonArray = call("GET", "api/reference-channels/list?userId=$userId").getAsJsonArray("referenceChannels")
    private fun connectors(): List<JsonObject> = call("GET", "api/channels/list?userId=$userId").getAsJsonArray("channels").map { it.asJsonObject }
    private fun connector(id: Int): JsonObject? = connectors().find { it.get("id").asInt == id }

    @Test
    fun channelsTabListsSearchesAndManagesConnectors() {
        // Two reference channels with one connector each; News is listed first, so the first
        // toggle, signature editor and unlink button all belong to tg.
        val news = serverChannel("News")
        val tg = serverConnector(news, "telegram", "@news", "NewsTG")
        serverConnector(serverChannel("Shop"), "eitaa", "shop_eitaa", "ShopEitaa")
        launch()
        openChannelsTab()
        rule.onNodeWithText("News").assertExists()
        rule.onNodeWithText("Shop").assertExists()

        // The Eitaa filter hides News, whose only connector is on telegram; tapping the all filter
        // shows both channels again.
        tap("Eitaa")
        rule.onNodeWithText("News").assertDoesNotExist()
        rule.onNodeWithText("Shop").assertExists()
        tap("همه")

        // The first toggle on screen is tg's, so after the click the server must record tg as
        // inactive.
        click(rule.onAllNodes(isToggleable())[0])
        assertFalse(connector(tg)!!.get("is_active").asBoolean)
        rule.onNodeWithText("متوقف موقت").assertExists()

        tap("انتخاب مرجع")
        assertTrue(connector(tg)!!.get("is_forward_source").asBoolean)
        rule.onNodeWithText("🎯 مبدأ فعال").assertExists()

        // The pen opens tg's signature editor. Its last toggle enables the signature and its last
        // text field takes the template, which is saved literally, {channel_name} placeholder
        // included.
        tap("🖋")
        click(rule.onAllNodes(isToggleable()).onLast())
        setText(rule.onAllNodes(hasSetTextAction()).onLast(), "— {channel_name}")
        tap("ابتدای پیام (بالا)")
        tap("ذخیره تغییرات امضا")
        // An extra settle for the save request; the editor is taken to have closed when its save
        // button no longer exists.
        AppHost.settle(rule, 1500)
        rule.onNodeWithText("ذخیره تغییرات امضا", substring = true).assertDoesNotExist()
        connector(tg)!!.let {
            assertEquals("— {channel_name}", it.get("signature").asString)
            assertTrue(it.get("signature_enabled").asBoolean)
            assertEquals("top", it.get("signature_position").asString)
        }

        // the connector's unlink button: a button with neither text nor description (News's comes first)
        click(rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
                and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
                and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription))[0])
        assertEquals(null, connector(tg))
        rule.onNodeWithText("هنوز هیچ پیام‌رسانی", substring = true).assertExists()

        // Deleting goes through a confirm dialog; afterwards only Shop remains on the server.
        click(rule.onAllNodesWithContentDescription("Delete Channel")[0])  // News comes first
        tap("تایید و حذف")
        assertEquals(listOf("Shop"), refChannels().map { it.asJsonObject.get("name").asString })
        rule.onNodeWithText("News").assertDoesNotExist()

        // Text in the first field that matches no channel hides Shop as well.
        type(0, "xyz")
        rule.onNodeWithText("Shop").assertDoesNotExist()
        tap("📚 راهنمای ساخت ربات")
        rule.onNodeWithText("🚀 باز کردن BotFather در بله").assertExists()
    }

    @Test
    fun channelsTabReportsAServerErrorAndShowsOnlyTheSignedInUsersChannels() {
        serverChannel("News")
        // The first channel request goes to a plain JDK HttpServer that answers every path with
        // status 500 and no body (length -1), while News already exists on the StubServer.
        val failing = HttpServer.create(InetSocketAddress("127.0.0.2", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
            start()
        }
        // The base URL is switched before launch, so the app's first channel list request fails.
        AppHost.prefs().setBaseUrl("http://127.0.0.2:${failing.address.port}")
        launch()
        openChannelsTab()
        rule.onNodeWithText("خطا در دریافت لیست کانال‌ها.").assertExists()
        failing.stop(0)

        // Pointing back at the StubServer; reopening the tab fetches the list again and shows
        // News.
        AppHost.prefs().setBaseUrl(server.baseUrl())
        reopenChannelsTab()
        rule.onNodeWithText("News").assertExists()

        // Another user signs in on this phone within the channel cache's 35 seconds.
        AppHost.signIn(server, "09127654321", "رضا")
        // signIn replaces the saved session without restarting the activity, so the tab shows the
        // new user's channels only because reopening makes it load again.
        reopenChannelsTab()
        rule.onNodeWithText("News").assertDoesNotExist()
    }

    /**
     * Back leaves the channels tab for the dashboard, and the tab is then opened again, which
     * gives a fresh load.
     */
    private fun reopenChannelsTab() {
        controller.get().onBackPressedDispatcher.onBackPressed()
        AppHost.settle(rule, 1500)
        openChannelsTab()
    }

    @Test
    fun addReferenceChannelReturnsToTheListShowingIt() {
        launch()
        openChannelsTab()
        tap("＋ ایجاد کانال جدید")
        // The fields in order are name, username and description; the username is saved without
        // "@" and shown with it.
        type(0, "News")
        type(1, "news_ch")
        type(2, "اخبار روز")
        tap("ایجاد کانال جدید 🚀")
        rule.onNodeWithText("News").assertExists()
        rule.onNodeWithText("@news_ch").assertExists()
        val saved = refChannels().single().asJsonObject
        assertEquals("News", saved.get("name").asString)
        assertEquals("news_ch", saved.get("username").asString)
        assertEquals("اخبار روز", saved.get("description").asString)
    }

    @Test
    fun connectTelegramTestsTheConnectionThenSavesUnderItsChannel() {
        val news = serverChannel("News")
        launch()
        openChannelsTab()
        tap("اتصال پیام‌رسان جدید")
        type(0, "کانال اصلی")
        type(1, "@news")
        // The fields are display name, chat id and bot token; the connection is tested before
        // saving, and the success message names the chat id.
        type(2, "123:abc")
        tap("🧪 تست اتصال")
        rule.onNodeWithText("✅ اتصال به @news برقرار است").assertExists()
        tap("تایید و ذخیره ✅")
        rule.onNodeWithText("کانال اصلی").assertExists()
        rule.onNodeWithText("فعال در دریافت پست").assertExists()
        // single() also asserts that nothing else was created; the connector is filed under News,
        // the only reference channel.
        val saved = connectors().single()
        assertEquals(news, saved.get("parent_id").asInt)
        assertEquals(userId, saved.get("user_id").asInt)
        assertEquals("telegram", saved.get("platform").asString)
        assertEquals("@news", saved.get("chat_id").asString)
        assertEquals("123:abc", saved.get("token").asString)
        assertEquals("کانال اصلی", saved.get("name").asString)
    }

    @Test
    fun autoForwardChoosesTheSourceAndTurnsATargetOff() {
        val news = serverChannel("News")
        val tg = serverConnector(news, "telegram", "@news", "NewsTG")
        val eitaa = serverConnector(news, "eitaa", "news_eitaa")
        launch()
        // This screen is reached through the dashboard drawer; until a source is chosen it offers
        // to pick one.
        AppHost.tapDrawerRow(rule, "فوروارد و همگام‌ساز خودکار")
        rule.onNodeWithText("هنوز پیام‌رسان مبدأیی انتخاب نشده است!").assertExists()
        tap("انتخاب به عنوان منبع")
        assertTrue(connector(tg)!!.get("is_forward_source").asBoolean)
        rule.onNodeWithText("پیام‌رسان مبدأ فعلی", substring = true).assertExists()

        // The first toggle here belongs to the eitaa connector, not to the chosen source, as the
        // server's is_active for eitaa shows.
        click(scrolledTo(rule.onAllNodes(isToggleable())[0]))
        assertFalse(connector(eitaa)!!.get("is_active").asBoolean)
        rule.onNodeWithText("⏸️ ارسال موقتاً متوقف است").assertExists()
    }

    @Test
    @Config(qualifiers = "w320dp-h891dp-xxhdpi") // a dialog holding a text field settles on this host only at this size
    fun chatRoomIsCreatedFromTheMenuAndItsSendOpensTheComposer() {
        launch()
        AppHost.tapDrawerRow(rule, "اعضای کانال")
        rule.onNodeWithText("اتاقی ندارید").assertExists()
        // The first create tap opens the dialog; tapping create again with the name still empty
        // keeps the dialog open, which the check on its title confirms.
        tap("+ ساخت اتاق اول")
        tap("ایجاد اتاق")
        rule.onNodeWithText("ساخت اتاق چت جدید").assertExists()
        type(0, "فروشگاه‌ها")
        tap("ایجاد اتاق")
        rule.onNodeWithText("فروشگاه‌ها").assertExists()
        rule.onNodeWithText("ساخت اتاق چت جدید").assertDoesNotExist()
        // Sending from the room leaves the room list, so the room's name is no longer shown.
        tap("ارسال پیام")
        rule.onNodeWithText("فروشگاه‌ها").assertDoesNotExist()
    }

    @Test
    fun blankNamesAndChatIdsAreRefusedAndAFailedTestIsShown() {
        serverChannel("News")
        launch()
        openChannelsTab()
        tap("＋ ایجاد کانال جدید")
        // A name made only of spaces counts as blank: the error is shown and the server still
        // holds only News.
        type(0, "  ")
        tap("ایجاد کانال جدید 🚀")
        rule.onNodeWithText("نام کانال مرجع الزامی است.").assertExists()
        assertEquals(1, refChannels().size())

        controller.get().onBackPressedDispatcher.onBackPressed()
        AppHost.settle(rule, 1500)
        tap("اتصال پیام‌رسان جدید")
        // Saving with every field empty is refused on the chat id, and no connector reaches the
        // server.
        tap("تایید و ذخیره ✅")
        rule.onNodeWithText("آیدی یا لینک کانال الزامی است.").assertExists()
        assertTrue(connectors().isEmpty())

        type(1, "@news")
        // With the server stopped the connection test fails; a message with ❌ appears and no
        // success text does.
        server.stop()
        tap("🧪 تست اتصال")
        rule.onNodeWithText("❌", substring = true).assertExists()
        rule.onNodeWithText("✅ اتصال", substring = true).assertDoesNotExist()
    }
}
