/*
 * Invoking this no-argument function passes the Bale support URL and the stored Context to
 * openLink.
 */
package ir.melrivia.app.ui.screens.about

import android.content.Context

class BaleLinkAction(private val context: Context) : () -> Unit { override fun invoke() = openLink("https://ble.ir/DemoApp_Support",context) }
