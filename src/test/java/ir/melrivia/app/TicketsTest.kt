/*
 * Runs MainActivity under Robolectric against a StubServer set up in start(), with one signed-in
 * user whose id goes into every server request the tests make. Each test opens a deep link through
 * launch(), works the Compose screen by visible text, content description or text-field position,
 * and then checks both the screen and the server's own ticket JSON fetched over HTTP. Every UI
 * step is followed by AppHost.settle with a fixed time budget, so that network loads and
 * recompositions finish before the next node lookup.
 */
package ir.melrivia.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import ir.melrivia.stubs.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File

/**
 * From the launcher: support tickets (list, filter, refresh, create, detail, reply, close,
 * delete), live chat, and the support sheet's intents and entries.
 * Width 320dp: at Robolectric widths above that a Compose dialog holding a text field never idles
 * (robolectric/robolectric#8460), and the new-ticket form is such a dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h891dp-xxhdpi")
class TicketsTest {
    /**
     * The rule starts no activity itself; launch() creates one through AppHost, and the rule only
     * finds nodes and waits on them.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Zero until start() signs in; every query string and request body below uses it, so server
     * calls only see this user's tickets.
     */
    private var userId = 0

    /**
     * The server has to run first, because sign-in goes through it.
     */
    @Before fun start() {
        server = AppHost.startServer()
        userId = AppHost.signIn(server).id
    }

    @After fun stop() = server.stop()

    /**
     * The longer first wait lets the launched activity finish its first load before the deep link
     * is handed to it.
     */
    private fun launch(uri: String) {
        controller = AppHost.launch()
        AppHost.settle(rule, 2500)
        AppHost.openUri(controller, uri)
        AppHost.settle(rule, 1500)
    }

    private fun tap(text: String) {
        // A node outside any scrollable container throws on performScrollTo; runCatching swallows
        // that, so the click still runs.
        rule.onNodeWithText(text).apply { runCatching { performScrollTo() } }.performClick()
        AppHost.settle(rule, 1000)
    }

    private fun tapIcon(description: String) {
        rule.onNodeWithContentDescription(description).performClick()
        AppHost.settle(rule, 1000)
    }

    /**
     * The index counts every node with a set-text action in tree order on the current screen, so 0
     * is the title field in the new-ticket dialog but the reply or chat box elsewhere.
     */
    private fun type(field: Int, value: String) =
        rule.onAllNodes(hasSetTextAction())[field].performTextReplacement(value)

    /** Brings a ticket card of the tickets list on screen. */
    private fun scrollListTo(text: String) {
        // The first scrollable node is taken to be the tickets list; the search for the card runs
        // inside it.
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(text))
        AppHost.settle(rule, 300)
    }

    private fun http(method: String, path: String, body: String? = null) = AppHost.api(server, method, path, body)

    private fun serverTickets() = http("GET", "api/tickets?userId=$userId").getAsJsonArray("items").map { it.asJsonObject }

    /**
     * Returns the new ticket's id, read from ticket.id in the reply, for later messagesOf calls.
     */
    private fun seedTicket(title: String, text: String): Int =
        http("POST", "api/tickets", """{"userId":$userId,"title":"$title","text":"$text","department":"SALES"}""")
            .getAsJsonObject("ticket").get("id").asInt

    /**
     * Messages come back in stored order, so the ticket's opening text is the first entry.
     */
    private fun messagesOf(id: Int) =
        http("GET", "api/tickets/$id?userId=$userId").getAsJsonObject("ticket").getAsJsonArray("messages").map { it.asJsonObject }

    @Test
    fun newTicketIsListedFilteredRefreshedAndDeleted() {
        launch("melrivia://app/tickets")
        tap("+ ثبت تیکت جدید در سامانه یار")
        type(0, "Cannot connect")
        type(1, "My channel does not connect")
        tap("ارسال")
        // single() fails on zero or several tickets, so it also proves that one tap of send made
        // exactly one ticket.
        val created = serverTickets().single()
        assertEquals("Cannot connect", created.get("title").asString)
        assertEquals("My channel does not connect", messagesOf(created.get("id").asInt).single().get("text").asString)

        // Another ticket arrives on the server; pulling the list down fetches it.
        seedTicket("Billing question", "Invoice missing")
        // A downward swipe on the list starts a refresh; the seeded ticket shows up only after
        // that refetch.
        rule.onAllNodes(hasScrollToNodeAction())[0].performTouchInput { swipeDown() }
        AppHost.settle(rule, 1500)
        scrollListTo("Cannot connect")
        rule.onNodeWithText("Billing question").assertExists()

        // The new ticket has just been created, so this filter hides it and the list's empty-state
        // text appears instead.
        tap("پاسخ داده شده")
        rule.onNodeWithText("Cannot connect").assertDoesNotExist()
        rule.onNodeWithText("هیچ تیکتی در این دسته یافت نشد").assertExists()
        tap("باز (فعال)")
        scrollListTo("Cannot connect")

        // Delete icons are counted in list order, so this relies on the cards being listed as
        // Cannot connect, then Billing question.
        rule.onAllNodes(hasContentDescription("حذف"))[1].performClick() // the second card: Billing question
        AppHost.settle(rule, 500)
        // The delete icon only opens a confirmation; this button sends the delete.
        tap("حذف کن")
        assertEquals(listOf("Cannot connect"), serverTickets().map { it.get("title").asString })
        rule.onNodeWithText("Billing question").assertDoesNotExist()
    }

    @Test
    fun ticketDetailShowsItsMessagesTakesAReplyClosesAndDeletes() {
        val id = seedTicket("Cannot connect", "My channel does not connect")
        launch("melrivia://app/tickets")
        scrollListTo("Cannot connect")
        tap("Cannot connect")
        rule.onNodeWithText("My channel does not connect").assertExists()

        type(0, "Still broken")
        tapIcon("ارسال پاسخ")
        rule.onNodeWithText("Still broken").assertExists()
        assertEquals(listOf("My channel does not connect", "Still broken"), messagesOf(id).map { it.get("text").asString })

        tap("بستن تیکت ✖")
        // The first tap opens the confirmation; this label, without the ✖, is the confirming
        // button.
        tap("بستن تیکت")
        assertEquals("CLOSED", serverTickets().single().get("status").asString)
        rule.onNodeWithText("بسته شده").assertExists()
        rule.onNodeWithText("بستن تیکت ✖").assertDoesNotExist()

        tap("حذف تیکت 🗑️")
        tap("حذف کن")
        assertEquals(0, serverTickets().size)
        // After the delete the app is back on the tickets list, which this header text shows.
        rule.onNodeWithText("مرکز پشتیبانی و تیکت‌ها").assertExists()
    }

    @Test
    fun blankTitleAndBlankReplyAreRefusedButAFileAloneIsAReply() {
        val id = seedTicket("Cannot connect", "My channel does not connect")
        launch("melrivia://app/tickets")
        tap("+ ثبت تیکت جدید در سامانه یار")
        // Two spaces count as a blank title, so the form has to refuse it.
        type(0, "  ")
        type(1, "My channel does not connect")
        tap("ارسال")
        // Still one ticket, the seeded one, so nothing reached the server.
        assertEquals(1, serverTickets().size)
        // The dialog stays open and shows why.
        rule.onNodeWithText("لطفا عنوان و شرح پیام را وارد کنید.").assertExists()
        tap("انصراف")

        scrollListTo("Cannot connect")
        tap("Cannot connect")
        tapIcon("ارسال پاسخ")
        rule.onNodeWithText("لطفا پیام خود را بنویسید یا فایلی انتخاب کنید.").assertExists()
        // Only the opening message exists, so the empty reply was never sent.
        assertEquals(1, messagesOf(id).size)

        // The file has to exist before the picker result points at it through a file URI.
        val file = File(AppHost.context.cacheDir, "log.txt").apply { writeText("connection refused") }
        tapIcon("پیوست فایل")
        val activity = controller.get()
        // Takes the intent the attach icon started; receiveResult then answers it as if a file had
        // been chosen.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        AppHost.settle(rule, 500)
        rule.onNodeWithText("📎 log.txt").assertExists()
        tapIcon("ارسال پاسخ")
        val reply = messagesOf(id).last()
        assertEquals("log.txt", reply.get("fileName").asString)
        // The reply carried only the file, so its text is stored empty.
        assertEquals("", reply.get("text").asString)
    }

    @Test
    fun liveChatCreatesTheSupportThreadOnceAndKeepsSendingToIt() {
        launch("melrivia://app/tickets")
        tap("شروع گفتگوی آنلاین")
        rule.onNodeWithText("گفتگوی آنلاین با کارشناس").assertExists()
        rule.onNodeWithText("سلام! 👋", substring = true).assertExists()

        type(0, "Hello support")
        tapIcon("ارسال پیام")
        type(0, "Are you there?")
        tapIcon("ارسال پیام")
        // single() shows that the second message went into the same support ticket instead of
        // opening another one.
        val thread = serverTickets().single()
        assertEquals("support", thread.get("department").asString)
        assertEquals("HIGH", thread.get("priority").asString)
        assertEquals(listOf("Hello support", "Are you there?"), messagesOf(thread.get("id").asInt).map { it.get("text").asString })
        rule.onNodeWithText("Are you there?").assertExists()
    }

    @Test
    fun supportSheetDialsOpensMessengersAndLeadsToTicketsAndLiveChat() {
        launch("melrivia://app/subscription")
        // The Application shadow records activities started from the app context; each
        // nextStartedActivity call takes the next one, so the second check sees the messenger
        // intent and not the dial one.
        val app = shadowOf(AppHost.context as android.app.Application)
        tapIcon("پشتیبانی")
        tap("تماس سریع با پشتیبانی: ۰۹۰۰۰۰۰۰۰۰۰")
        app.nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            // The label shows the number in Persian digits, while the dial URI carries ASCII
            // digits.
            assertEquals("tel:09000000000", it.dataString)
        }
        tap("پشتیبانی تلگرام (۲۴ ساعته)")
        app.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://t.me/sample_helpdesk", it.dataString)
        }

        tap("ثبت تیکت پشتیبانی (نسخه داخلی)")
        rule.onNodeWithText("مرکز پشتیبانی و تیکت‌ها").assertExists()
        tapIcon("بازگشت")
        tapIcon("پشتیبانی")
        tap("پشتیبانی آنلاین (چت زنده)")
        rule.onNodeWithText("گفتگوی آنلاین با کارشناس").assertExists()
        rule.onNodeWithText("پیام خود را بنویسید...").assertExists()
    }
}
