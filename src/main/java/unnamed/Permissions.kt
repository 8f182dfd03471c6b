/*
 * Thin wrappers over the AndroidX permission helpers: one checks a single permission, and the
 * other requests several at once.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionChecks {
    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED as an Int, not a Boolean.
     */
    @JvmStatic
    fun check(context: Context, permission: String) = ContextCompat.checkSelfPermission(context, permission)
}

object PermissionRequests {
    @JvmStatic
    fun request(activity: Activity, permissions: Array<String>, requestCode: Int) = ActivityCompat.requestPermissions(activity, permissions, requestCode)
}
