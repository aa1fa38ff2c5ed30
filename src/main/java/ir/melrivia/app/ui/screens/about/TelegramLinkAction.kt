/*
 * Invoking this no-argument function passes the Telegram support URL and the stored Context to
 * openLink.
 */
package ir.melrivia.app.ui.screens.about

import android.content.Context

class TelegramLinkAction(private val context: Context) : () -> Unit { override fun invoke() = openLink("https://t.me/DemoApp_Support",context) }
