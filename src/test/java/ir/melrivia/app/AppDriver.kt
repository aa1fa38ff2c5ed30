package ir.melrivia.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.work.testing.TestListenableWorkerBuilder
import ir.melrivia.app.data.worker.NotificationSyncWorker
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): runs the app on its Robolectric host against the stand-in server and
 * reads user actions, one a line, from the file in -Ddriver.script:
 *   tap TEXT | type LABEL = VALUE | back | open URI | work | screen | shot FILE.png | wait MS
 * `tap` finds a node by its text, else by its content description (exact matches first), scrolling a
 * lazy list to it when it is not composed. `type` finds a field by its placeholder, text or the label
 * above it; in its value, {code} stands for the sign-in code the stand-in server last sent (the user
 * reading the SMS).
 * The app's runtime permission request is answered "Allow". It prints the screen's text after each
 * action. Not a test: surefire runs it only when asked by name. It runs at the screen size at which
 * a dialog holding a text field lets Compose settle on this host.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h891dp-xxhdpi")
class AppDriver {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun run() {
        val server = AppHost.startServer()
        val controller = AppHost.launch()
        println("permissions allowed: " + AppHost.allowRequestedPermissions(controller))
        AppHost.settle(rule, 2000)
        println(AppHost.screenText(rule))
        val lines = File(System.getProperty("driver.script") ?: error("name the script with -Ddriver.script=FILE")).readLines()
        for (raw in lines) {
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("#")) continue
            println("> $line")
            val verb = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "").trim()
            runCatching {
                when (verb) {
                    "tap" -> AppHost.find(rule, arg).apply { runCatching { performScrollTo() } }.performClick()
                    "type" -> field(arg.substringBefore("=").trim()).performTextReplacement(arg.substringAfter("=").trim().replace("{code}", server.lastCode().orEmpty()))
                    "back" -> controller.get().onBackPressedDispatcher.onBackPressed()
                    "open" -> AppHost.openUri(controller, arg)
                    "work" -> println("work: " + runBlocking {
                        TestListenableWorkerBuilder<NotificationSyncWorker>(AppHost.context).build().doWork()
                    })
                    "shot" -> controller.get().window.decorView.let { view ->
                        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                        view.draw(Canvas(bitmap))
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, File(arg).outputStream())
                    }
                    "wait" -> Thread.sleep(arg.toLong())
                    "screen" -> Unit
                    else -> println("unknown action: $verb")
                }
            }.onFailure { println("failed: ${it.message?.lineSequence()?.firstOrNull()}") }
            AppHost.settle(rule, 1500)
            println(AppHost.screenText(rule))
        }
        server.stop()
    }

    /** A text field found by its placeholder or text, else the first field after a label with that text. */
    private fun field(label: String): SemanticsNodeInteraction {
        val own = rule.onAllNodes(hasSetTextAction() and hasText(label, substring = true))
        if (own.fetchSemanticsNodes().isNotEmpty()) return own[0]
        fun flat(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flat)
        val nodes = rule.onAllNodes(isRoot(), true).fetchSemanticsNodes().flatMap(::flat)
        val at = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { label in it.text } == true }
        val next = nodes.drop(at + 1).takeIf { at >= 0 }?.firstOrNull { SemanticsActions.SetText in it.config } ?: error("no field: $label")
        return rule.onNode(SemanticsMatcher("field after $label") { it.id == next.id }, true)
    }
}
