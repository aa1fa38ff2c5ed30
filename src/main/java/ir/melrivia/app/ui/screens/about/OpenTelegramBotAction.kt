/*
 * Returns a callback. Creating it opens nothing; invoking it passes the fixed link and context to
 * openLink.
 */
package ir.melrivia.app.ui.screens.about

import android.content.Context

internal fun OpenTelegramBotAction(context: Context): () -> Unit = {
    openLink("https://t.me/SampleAssistant", context)
}
