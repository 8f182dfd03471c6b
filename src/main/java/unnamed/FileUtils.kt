/*
 * Resolves a content Uri's file name.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

object FileUtils {
    /** The name the provider gives [uri], else its last path segment. */
    @JvmStatic
    fun getFileName(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            // No cursor, no row, or a null name falls back to the last path segment, which may be
            // null too.
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment
}
