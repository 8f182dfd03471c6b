/*
 * Resolves folders under the public Downloads directory and joins path strings. PathJoiner appends
 * to the builder it is given, so the caller's builder is changed as well as read.
 */
package unnamed

import android.os.Environment
import java.io.File

object StorageHelper {
    /** A folder under the public Downloads folder, made when [create] is set. */
    @JvmStatic
    fun getDirectory(path: String, create: Boolean, hidden: Boolean): File {
        // path may hold several segments. mkdirs makes every missing one, but its result is
        // ignored, so the returned folder may still not exist.
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), path)
        if (create) dir.mkdirs()
        return dir
    }
}

object PathJoiner {
    @JvmStatic
    fun join(separator: String, name: String?, builder: StringBuilder): String = builder.append(separator).append(name).toString()
}

/** Runs when a task ends. */
fun interface CompletionAction {
    fun run()
}
