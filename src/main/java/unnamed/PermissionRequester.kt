/*
 * Asks Android whether to explain a permission before requesting it again.
 */
package unnamed

import android.app.Activity
import androidx.core.app.ActivityCompat

object PermissionRequester {
    @JvmStatic
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
