/*
 * Returns a callback. Creating it opens nothing; invoking it passes the fixed link and context to
 * openLink.
 */
package ir.melrivia.app.ui.screens.about

import android.content.Context

internal fun OpenBaleBotAction(context: Context): () -> Unit = {
    openLink("https://ble.ir/SampleAssistant", context)
}
