package ir.melrivia.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasSetTextAction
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
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): runs the app on its Robolectric host against the stand-in server and
 * reads user actions, one a line, from the file in -Ddriver.script (or stdin when that is "-"):
 *   tap TEXT | type LABEL = VALUE | back | open URI | work | screen | shot FILE.png | wait MS
 * It prints the screen's text after each action. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppDriver {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun run() {
        val server = AppHost.startServer()
        val controller = AppHost.launch()
        AppHost.settle(rule, 2000)
        println(AppHost.screenText(rule))
        val script = System.getProperty("driver.script", "-")
        val lines = if (script == "-") generateSequence(::readLine).toList() else File(script).readLines()
        for (raw in lines) {
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("#")) continue
            println("> $line")
            val verb = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "").trim()
            runCatching {
                when (verb) {
                    "tap" -> rule.onAllNodes(hasText(arg, substring = true), true)[0]
                        .apply { runCatching { performScrollTo() } }.performClick()
                    "type" -> rule.onAllNodes(hasSetTextAction() and hasText(arg.substringBefore("=").trim(), substring = true))[0]
                        .performTextReplacement(arg.substringAfter("=").trim())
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
}
