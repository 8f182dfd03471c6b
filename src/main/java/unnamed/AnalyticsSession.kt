package unnamed

import android.os.Bundle

/** Takes an analytics event's bundle. */
interface BundleSaver {
    fun handleBundle(bundle: Bundle?)
}

/** Crashlytics' analytics session: hands event bundles to its delegate. */
class AnalyticsSession(val delegate: BundleSaver)
