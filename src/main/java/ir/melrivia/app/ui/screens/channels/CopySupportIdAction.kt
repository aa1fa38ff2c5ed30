/*
 * Each step, from the service lookup and cast to the toast, sits inside a catch-all. A failure is
 * silently dropped, and the toast appears only if every earlier step succeeded.
 */
package ir.melrivia.app.ui.screens.channels

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

/**
 * Copies the support id to the clipboard and confirms it with a toast.
 */
class CopySupportIdAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The first argument is only the clip's label; the second is the text that gets
            // pasted.
            val clip = ClipData.newPlainText("Helpdesk", "@helpdesk_demo")
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "آیدی پشتیبانی (@helpdesk_demo) کپی شد", Toast.LENGTH_SHORT).show()
        } catch (_: Exception) {}
    }
}
