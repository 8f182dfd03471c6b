/*
 * Starts an activity of the given class from another activity and copies any extras into the
 * intent; null extras start it with none.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle

object NavigationHelper {
    @JvmStatic
    fun openActivity(activity: Activity, target: Class<*>, extras: Bundle?) {
        val intent = Intent(activity, target)
        extras?.let(intent::putExtras)
        activity.startActivity(intent)
    }
}
