/*
 * Deletes the app's cache directory and everything in it, then shows a short confirmation toast.
 */
package ir.melrivia.app.ui.screens.settings

import android.content.Context
import android.widget.Toast

class CacheClearHandler(private val context: Context) : () -> Unit {
    override operator fun invoke() {
        context.cacheDir.deleteRecursively()
        Toast.makeText(context, "حافظه موقت برنامه پاکسازی شد.", Toast.LENGTH_SHORT).show()
    }
}
