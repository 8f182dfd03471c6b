package unnamed

import android.content.pm.PackageManager

object ArrayUtils {
    @JvmStatic
    fun indexOfDenied(results: IntArray): Int = results.indexOf(PackageManager.PERMISSION_DENIED)
}
