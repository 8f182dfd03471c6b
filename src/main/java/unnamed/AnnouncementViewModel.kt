/*
 * Holds a dismiss state for the announcement screen and exposes SessionManager.
 */
package unnamed

import android.app.Application

class AnnouncementViewModel(application: Application) : BaseViewModel(application) {
    val sessionManager get() = SessionManager
    val dismissEvent = StateHolder<Unit>(null)
}
