/*
 * A BaseViewModel with nothing added beyond its Application constructor.
 */
package unnamed

import android.app.Application

class NotificationViewModel(application: Application) : BaseViewModel(application)
