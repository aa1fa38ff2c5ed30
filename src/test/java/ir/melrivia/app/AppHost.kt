package ir.melrivia.app

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.domain.model.User
import ir.melrivia.stubs.StubServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The host's part, shared by the tests and the start command: the stand-in server, the app's own
 * base-URL preference pointed at it, MainActivity started from the launcher intent, and the screen's text.
 */
object AppHost {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    fun prefs() = UserPreferences(context, Gson())

    /** The stand-in server's own HTTP API, as another client of it: a path under its base URL and an optional JSON body. */
    fun api(server: StubServer, method: String, path: String, body: String? = null): JsonObject {
        val c = URL(server.baseUrl() + "/" + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject }
    }

    fun startServer(): StubServer = StubServer.start("127.0.0.2", 0).also { prefs().setBaseUrl(it.baseUrl()) }

    /** A returning user: signed up on the server and saved as the app's session, so splash opens the dashboard. */
    fun signIn(server: StubServer, phone: String = "09121234567", firstName: String = "علی"): User {
        val user = User(id = server.signUp(phone, firstName), phone = phone, firstName = firstName)
        prefs().setOnboardingSeen(true)
        prefs().saveUser(user)
        return user
    }

    fun launch(): ActivityController<MainActivity> {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** The user taps "Allow" on the runtime permission request the activity made, if any; returns what it asked. */
    fun allowRequestedPermissions(controller: ActivityController<MainActivity>): List<String> {
        val asked = shadowOf(controller.get()).lastRequestedPermission?.requestedPermissions ?: return emptyList()
        shadowOf(context as Application).grantPermissions(*asked)
        shadowOf(controller.get()).nextStartedActivity // the permission dialog, now answered
        return asked.toList()
    }

    /** A deep link or notification tap reaching the running activity (launchMode singleTop). */
    fun openUri(controller: ActivityController<MainActivity>, uri: String) {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.packageName))
    }

    /** Lets the app's network calls and coroutines finish, then settles Compose. */
    fun settle(rule: ComposeTestRule, millis: Long = 300) {
        repeat((millis / 50).toInt()) {
            Thread.sleep(20)
            rule.mainClock.advanceTimeBy(50)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        rule.waitForIdle()
    }

    /**
     * The first node with this text, else this content description (exact matches first). When none is
     * composed, each lazy list is scrolled to look for it.
     */
    fun find(rule: ComposeTestRule, target: String): SemanticsNodeInteraction {
        val matchers = listOf(hasText(target), hasContentDescription(target), hasText(target, substring = true), hasContentDescription(target, substring = true))
        fun first() = matchers.firstNotNullOfOrNull { m -> rule.onAllNodes(m, true).takeIf { it.fetchSemanticsNodes().isNotEmpty() }?.get(0) }
        first()?.let { return it }
        val lists = rule.onAllNodes(hasScrollToNodeAction())
        for (i in lists.fetchSemanticsNodes().indices) {
            if (runCatching { lists[i].performScrollToNode(hasText(target, substring = true)) }.isSuccess) break
        }
        return first() ?: error("no text or description: $target")
    }

    /** Opens the dashboard's drawer and taps one of its menu rows. */
    fun tapDrawerRow(rule: ComposeTestRule, title: String) {
        val autoAdvance = rule.mainClock.autoAdvance
        rule.mainClock.autoAdvance = true
        rule.onNodeWithContentDescription("منو").performClick()
        settle(rule, 800)
        find(rule, title).performClick()
        settle(rule, 1200)
        rule.mainClock.autoAdvance = autoAdvance
    }

    /** Every text and editable text on screen, one line a node, dialogs included. */
    fun screenText(rule: ComposeTestRule): String = buildString {
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { walk(it, 0, this) }
    }

    private fun walk(node: SemanticsNode, depth: Int, out: StringBuilder) {
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
        val edit = node.config.getOrNull(SemanticsProperties.EditableText)?.text
        val desc = node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        val line = listOfNotNull(texts, edit?.let { "[$it]" }, desc?.let { "($it)" }).joinToString(" ")
        if (line.isNotBlank()) out.append("  ".repeat(depth.coerceAtMost(8))).append(line).append('\n')
        node.children.forEach { walk(it, depth + 1, out) }
    }
}
