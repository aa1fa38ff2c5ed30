package app.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64

object UriUtils {
    /** The provider's display name, or the last path segment; null when neither is known. */
    fun getFileName(context: Context, uri: Uri): String? {
        try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0) cursor.getString(index)?.takeIf { it.isNotBlank() }?.let { return it }
                }
            }
        } catch (_: Exception) {
        }
        return uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() }
    }

    /** The file's bytes as one-line Base64 (as ApiService's upload expects), or null if unreadable. */
    fun uriToBase64(context: Context, uri: Uri): String? = try {
        context.contentResolver.openInputStream(uri)?.use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }
    } catch (_: Exception) {
        null
    }
}
