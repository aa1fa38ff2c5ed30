/*
 * Copies a guide step's codeHint to the system clipboard as plain text labelled "command", then
 * shows a short toast that repeats the copied text.
 */
package ir.melrivia.app.ui.components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

class CopyCommandAction(
    private val context: Context,
    private val step: GuideStep,
) : () -> Unit {
    override fun invoke() {
        val clipboard =
            context.getSystemService(
                Context.CLIPBOARD_SERVICE,
            ) as
                    ClipboardManager
        val clip =
            ClipData.newPlainText(
                "command",
                step.codeHint,
            )
        // This replaces whatever clip was there before, and the toast appears only after the new
        // clip is set.
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            context,
            "دستور کپی شد: ${step.codeHint}",
            Toast.LENGTH_SHORT,
        )
            .show()
    }

}
