/*
 * Launch helper: start builds an explicit Intent for the target class, copies the extras only when
 * the bundle is non-null, and starts the activity from the given one.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle

open class ActivityLauncher : BaseFragment() {
    companion object {
        @JvmStatic
        fun start(activity: Activity, target: Class<*>, extras: Bundle?) =
            activity.startActivity(Intent(activity, target).apply { extras?.let { putExtras(it) } })
    }
}
