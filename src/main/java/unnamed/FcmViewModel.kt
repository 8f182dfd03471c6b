/*
 * Adds one subject for the latest AppVersionCover to the base view model.
 */
package unnamed

import android.app.Application

class FcmViewModel(application: Application) : BaseViewModel(application) {
    val latestVersion = ValueSubject<com.evneren.eightpm4d.server.response.AppVersionCover>()
}
