/*
 * Ignores the received value, returns the index to the opening activity as an OK result under INT,
 * then closes.
 */
package unnamed

import android.app.Activity
import android.content.Intent

/** A tap on a provider group: returns its index to the opener. */
class ProviderClickAction(val activity: Activity, val index: Int) : Listener {
    override fun accept(value: Any?) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("INT", index))
        activity.finish()
    }
}
