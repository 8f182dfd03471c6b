/*
 * Holds the version name and a launch event; appInitializer and eventTracker both return
 * AttributionTracker.
 */
package unnamed

import android.app.Application

class AppLaunchViewModel(application: Application) : BaseViewModel(application) {
    val appInitializer get() = AttributionTracker
    val eventTracker get() = AttributionTracker
    val versionName = ValueSubject<String>()
    val launchEvent = EventEmitter<Unit>()
}
