/*
 * Invoking this no-argument function passes the Rubika support URL and the stored Context to
 * openLink.
 */
package ir.melrivia.app.ui.screens.about

import android.content.Context

class RubikaLinkAction(private val context: Context) : () -> Unit { override fun invoke() = openLink("https://rubika.ir/DemoApp_Support",context) }
