/*
 * Serves as a no-argument click handler, since it implements () -> Unit, and opens the phone
 * dialer prefilled with a fixed number.
 */
package ir.melrivia.app.ui.screens.about

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

internal class DialPhoneAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        try {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:09000000000"))
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any failure to launch the dialer ends in this short toast rather than a crash.
            Toast.makeText(context, "امکان شماره‌گیری مستقیم وجود ندارد", Toast.LENGTH_SHORT).show()
        }
    }
}
