/*
 * Invoking this no-argument function passes the Eitaa support URL and the stored Context to
 * openLink.
 */
package ir.melrivia.app.ui.screens.about

import android.content.Context

class EitaaLinkAction(private val context: Context) : () -> Unit { override fun invoke() = openLink("https://eitaa.com/DemoApp_Support",context) }
