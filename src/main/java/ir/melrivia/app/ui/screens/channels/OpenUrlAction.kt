/*
 * Opens the URL with an ACTION_VIEW intent; any exception, such as no matching activity, is
 * silently ignored.
 */
package ir.melrivia.app.ui.screens.channels

import android.content.Context
import android.content.Intent
import android.net.Uri

class OpenUrlAction(private val url: String, private val context: Context) : () -> Unit {
    override fun invoke() {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        } catch (_: Exception) {}
    }
}
