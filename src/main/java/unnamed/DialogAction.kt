/*
 * A listener that logs out when a dialog confirms.
 */
package unnamed

import androidx.fragment.app.Fragment

/** The confirm button of [fragment]'s logout dialog: clears the session and starts the app again. */
class DialogAction(val fragment: Fragment, val kind: Int) : Listener {
    override fun accept(value: Any?) {
        // Only an exact true goes on; stored preferences are cleared before the activity restarts.
        if (value != true) return
        PreferenceRepository.instance?.clear()
        (fragment.activity as? BaseActivity)?.restart()
    }
}
