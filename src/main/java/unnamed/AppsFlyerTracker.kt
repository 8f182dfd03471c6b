/*
 * Forwards tracking data to AttributionTracker.logEvent and keeps a CurrencyManager.
 */
package unnamed

import com.evneren.eightpm4d.common.data.AppsFlyerData

/** Sends in-app events to AppsFlyer with the session they belong to. */
object AppsFlyerTracker {
    val sessionManager = CurrencyManager()

    fun track(data: AppsFlyerData) = AttributionTracker.logEvent(data)
}
