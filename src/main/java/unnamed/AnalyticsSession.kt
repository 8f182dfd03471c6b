/*
 * Declares the bundle handler interface and a session that keeps its delegate and pending
 * handlers. Its queue and listener stay null until set.
 */
package unnamed

import android.os.Bundle

/** Takes an analytics event's bundle. */
interface BundleSaver {
    fun handleBundle(bundle: Bundle?)
}

/** Crashlytics' analytics session: hands event bundles to its delegate. */
class AnalyticsSession(val delegate: BundleSaver) {
    val pendingHandlers = ArrayList<BundleSaver>()
    var eventQueue: EventQueue? = null
    var eventListener: CrashlyticsListener? = null
}
